/*
 * Carries a list of ActivatedSite entries in its activated field.
 */
package ch.dorbero.android.onboarding.model

data class ActivatedSitesResponse(
    val activated: List<ActivatedSite>,
)
