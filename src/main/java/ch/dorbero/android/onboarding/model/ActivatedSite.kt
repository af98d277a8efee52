/*
 * Holds one site's briefing push topic, locale and segment; default() returns fixed values.
 */
package ch.dorbero.android.onboarding.model

data class ActivatedSite(
    val briefingPushTopic: String,
    val locale: String,
    val segment: String,
) {
    companion object {
        fun default() = ActivatedSite(
            "briefing_de",
            "de",
            "ger",
        )
    }
}
