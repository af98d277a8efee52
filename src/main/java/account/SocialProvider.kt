/*
 * Only Google and Facebook; each identifier is the provider's name in lower case.
 */
package account

/** A service a user can log in and sign up with; [identifier] names it to the back end. */
enum class SocialProvider(val identifier: String) {
    GOOGLE("google"),
    FACEBOOK("facebook"),
}
