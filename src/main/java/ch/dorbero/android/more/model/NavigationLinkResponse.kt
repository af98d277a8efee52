/*
 * Bundles the navigation links with one data-protection entry and one terms-of-use entry.
 */
package ch.dorbero.android.more.model

data class NavigationLinkResponse (
        val dataProtection: DataProtection,
        val links: List<Link>,
        val termsOfUse: TermsOfUse
)
