/*
 * Extension functions that bind the profile edit screen to its view model. Every text change,
 * validation state and save result ends in updateSaveButton, which rebuilds the form into a model
 * and enables saving only when no field is refused and some field differs from the loaded model.
 * The country list must arrive before a form can be built, because the country's label is turned
 * back into its code.
 */
package ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import ch.dorbero.android.R
import ch.dorbero.android.login.model.ValidationState
import ch.dorbero.android.profile.fragments.ProfileUpdateFragment
import ch.dorbero.android.profile.model.UpdateProfileModel
import com.bumptech.glide.Glide
import com.lokalise.sdk.LokaliseResources
import common.ErrorState
import common.NetworkErrorState
import common.Resource
import common.ResourceError
import extensions.showSnackbar
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge
import pl.aprilapps.easyphotopicker.EasyImage

/** The form as it now stands, or null while its country is not one of the list. */
private fun ProfileUpdateFragment.editedModel(): UpdateProfileModel? {
    val model = viewModel.updateProfileModel ?: return null
    val country = binding.locationFields.countryInput.text.toString()
    // Reading countryList may throw before the countries arrive; that counts as no list, and so
    // does a label that is not in the list, both giving a null model.
    val code = runCatching { countryList }.getOrNull()?.firstOrNull { it.label == country }?.value
    // A missing code returns null from the whole function; a blank languages field keeps the
    // loaded locale.
    return UpdateProfileModel(
        code ?: return null,
        binding.registration.emailInput.text.toString(),
        binding.nameFields.firstNameInput.text.toString(),
        binding.locationFields.languagesInput.text.toString().ifBlank { model.locale },
        binding.locationFields.cityInput.text.toString(),
        binding.nameFields.lastNameInput.text.toString(),
    )
}

/** Saving is offered once something changed and no field is refused. */
private fun ProfileUpdateFragment.updateSaveButton() {
    val valid = listOf(viewModel.usernameValidation, viewModel.emailValidation, viewModel.countryValidation)
        .none { it.value is ValidationState.Invalid }
    val edited = editedModel()
    // No form or no loaded model counts as zero changes, so saving stays off; one changed e-mail
    // gives 1 and, with every field accepted, enables saving.
    val changes = edited?.let { viewModel.updateProfileModel?.changedFields(it)?.size } ?: 0
    binding.saveButton.isEnabled = valid && changes > 0
}

suspend fun ProfileUpdateFragment.observeUsernameValidation() = observeValidation(viewModel.usernameValidation)

suspend fun ProfileUpdateFragment.observeEmailValidation() = observeValidation(viewModel.emailValidation)

/** A country not in the list is refused at its field. */
suspend fun ProfileUpdateFragment.observeCountryValidation() {
    viewModel.countryValidation.collect { state ->
        binding.locationFields.countryLayout.error = if (state is ValidationState.Invalid)
            LokaliseResources(requireContext()).getString(R.string.profile_invalidField) else null
        updateSaveButton()
    }
}

private suspend fun ProfileUpdateFragment.observeValidation(validation: StateFlow<ValidationState>) {
    // Username and e-mail get no field error here; their states only recompute the save button.
    validation.collect { updateSaveButton() }
}

/** Shows [this] field's error [label] while the field is refused. */
suspend fun StateFlow<ValidationState>.observeFieldError(label: TextView) {
    collect { state ->
        label.text = LokaliseResources(label.context).getString(R.string.profile_invalidField)
        label.visibility = if (state is ValidationState.Invalid) View.VISIBLE else View.GONE
    }
}

/** The country list: offered to the country field, which then shows the user's country. */
suspend fun ProfileUpdateFragment.observeCountries() {
    viewModel.countryCodes.collect { state ->
        if (state is Resource.Success) {
            // Stored before anything else, so editedModel can turn labels into codes.
            countryList = state.data.countryCodes
            val input = binding.locationFields.countryInput
            input.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, countryList.map { it.label }))
            val code = viewModel.updateProfileModel?.countryCode
            // The user's country is filled in only when the field is empty, so typing is not
            // overwritten; false keeps the dropdown from filtering and opening.
            if (input.text.isEmpty()) countryList.firstOrNull { it.value == code }?.let { input.setText(it.label, false) }
        }
        showUpdateError(state)
    }
}

/** The number of changed fields decides whether the form can be saved; a save's outcome is told. */
suspend fun ProfileUpdateFragment.observeSaving() {
    val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) = updateSaveButton()
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }
    // One watcher on all six fields recomputes the button after every edit.
    listOf(
        binding.registration.emailInput, binding.nameFields.firstNameInput, binding.nameFields.lastNameInput,
        binding.locationFields.countryInput, binding.locationFields.cityInput, binding.locationFields.languagesInput,
    ).forEach { it.addTextChangedListener(watcher) }
    // Set after the watcher is attached, so filling in the loaded locale also recomputes the
    // button.
    binding.locationFields.languagesInput.setText(viewModel.updateProfileModel?.locale)
    // A form whose country is not in the list sends nothing.
    binding.saveButton.setOnClickListener { editedModel()?.let(viewModel::requestSave) }
    // Computed once before collecting, because collect does not return while events keep coming.
    updateSaveButton()
    viewModel.saveEvents.collect { state ->
        if (state is Resource.Success) {
            showSnackbar(body = LokaliseResources(requireContext()).getString(R.string.profile_saved))
            updateSaveButton()
        }
        showUpdateError(state)
    }
}

/** A new avatar is shown once uploaded; a failed upload is told. */
suspend fun ProfileUpdateFragment.observeImageSelection() {
    merge(viewModel.updateEvents, viewModel.userFlow).collect { state ->
        val link = ((state as? Resource.Success)?.data as? ch.dorbero.android.profile.model.User)?.imageLink
        if (link != null) {
            // The image link is appended to the API's base URL; only successes whose data is a
            // User with a link load an avatar.
            Glide.with(this).load(viewModel.environment.api.baseUrl + link).placeholder(R.drawable.avatar_placeholder)
                .into(binding.avatarButton.avatarImage)
        }
        showUpdateError(state)
    }
}

private fun ProfileUpdateFragment.showUpdateError(state: Resource<*>) {
    // Network errors show the retry text with their message, other errors show their own message,
    // and a bare ResourceError shows the generic text.
    when (state) {
        is NetworkErrorState<*> -> showSnackbar(LokaliseResources(requireContext()).getString(R.string.error_retry), state.message)
        is ErrorState<*> -> showSnackbar(body = state.message)
        is ResourceError<*> -> showSnackbar(body = LokaliseResources(requireContext()).getString(R.string.Error))
    }
}

/** The edit screen's buttons: 0 picks a new avatar, 1 opens the country list. */
class UpdateClickListener(private val fragment: ProfileUpdateFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // The picker is kept on the fragment and opens the gallery with the fragment as its
            // caller.
            0 -> fragment.imagePicker = EasyImage.Builder(fragment.requireContext()).build().also { it.openGallery(fragment) }
            1 -> fragment.binding.locationFields.countryInput.showDropDown()
        }
    }
}
