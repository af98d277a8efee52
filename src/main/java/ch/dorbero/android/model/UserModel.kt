/*
 * Declares the profile fields a user object must supply; only the place of residence may be null.
 */
package ch.dorbero.android.model

/**
 * Read-only profile contract; implementations supply the user's contact and residence details.
 */
abstract class UserModel {

    abstract val emailAddress: String

    abstract val locale: String

    abstract val givenname: String

    abstract val surname: String

    abstract val countryCode: String

    abstract val placeOfResidence: String?
}
