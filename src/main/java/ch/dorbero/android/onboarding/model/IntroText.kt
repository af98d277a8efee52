/*
 * Groups four strings, such as a title and button text, into one value.
 */
package ch.dorbero.android.onboarding.model

data class IntroText(
    val title: String,
    val description: String,
    val welcomeMessage: String,
    val buttonText: String,
)
