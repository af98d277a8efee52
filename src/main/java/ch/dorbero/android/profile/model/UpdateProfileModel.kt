/*
 * Holds the editable profile fields as a UserModel and compares itself with another instance to
 * list which of those fields differ.
 */
package ch.dorbero.android.profile.model

import ch.dorbero.android.model.UserModel

data class UpdateProfileModel(
    override var countryCode: String,
    override var emailAddress: String,
    override var givenname: String,
    override var locale: String,
    override var placeOfResidence: String?  = "",
    override val surname: String
) : UserModel() {

    /**
     * Compares each field by value. The result always follows the order country, email, givenname,
     * surname, locale, place of residence, and is empty when nothing differs. For example,
     * changing only surname and locale gives [Surname, Locale].
     */
    fun changedFields(updatedProfileModel: UpdateProfileModel): MutableList<UpdatableFieldsArguments> {
        val result: MutableList<UpdatableFieldsArguments> = mutableListOf()

        if (countryCode != updatedProfileModel.countryCode) {
            result.add(UpdatableFieldsArguments.Country)
        }

        if (emailAddress != updatedProfileModel.emailAddress) {
            result.add(UpdatableFieldsArguments.Email)
        }

        if (givenname != updatedProfileModel.givenname) {
            result.add(UpdatableFieldsArguments.Givenname)
        }

        if (surname != updatedProfileModel.surname) {
            result.add(UpdatableFieldsArguments.Surname)
        }

        if (locale != updatedProfileModel.locale) {
            result.add(UpdatableFieldsArguments.Locale)
        }

        // placeOfResidence is nullable, so a null on only one side also counts as a change.
        if (placeOfResidence != updatedProfileModel.placeOfResidence) {
            result.add(UpdatableFieldsArguments.PlaceOfResidence)
        }

        return result
    }
}
