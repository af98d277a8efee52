/*
 * Pairs a validation error text with the field it concerns.
 */
package ch.dorbero.android.login.model

data class Validation(
    val error: String,
    val field: String
)
