/*
 * Wraps the list of country-code options in one response object.
 */
package ch.dorbero.android.login.model

data class CountryCodesResponse(
    val countryCodes: List<CountryCode>
)
