/*
 * Names of the profile fields an update can change, six in all.
 */
package ch.dorbero.android.profile.model

/** A field of the profile that an update changed. */
enum class UpdatableFieldsArguments {
    Country,
    Email,
    Givenname,
    Surname,
    Locale,
    PlaceOfResidence,
}
