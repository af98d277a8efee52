/*
 * Holds the data entered for a registration as a UserModel subtype, overriding its shared fields
 * and adding username and password fields.
 */
package ch.dorbero.android.login.model

import ch.dorbero.android.model.UserModel

data class RegistrationModel(
    override val countryCode: String,
    override val emailAddress: String,
    override val givenname: String,
    override val locale: String,
    val password: String? = "",
    val passwordRepeat: String? = "",
    override val placeOfResidence: String? = "",
    override val surname: String,
    val username: String
): UserModel()
