/*
 * Holds one country-code option as a display label and its value.
 */
package ch.dorbero.android.login.model

data class CountryCode(val label: String, val value: String)
