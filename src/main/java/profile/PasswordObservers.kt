/*
 * Runs the password change form. A watcher enables submit only for a matching, non-blank new
 * password, and submitPassword hands the three field texts to the view model. Three observers of
 * the view model's updateFlow show the progress, the errors and the success. They all collect the
 * same flow, so each needs its own coroutine.
 */
package profile

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import ch.dorbero.android.R
import ch.dorbero.android.profile.fragments.UpdatePasswordFragment
import ch.dorbero.android.profile.model.UpdatePasswordModel
import com.google.android.material.textfield.TextInputLayout
import com.lokalise.sdk.LokaliseResources
import common.NetworkErrorState
import common.Resource
import common.ResourceError
import extensions.showSnackbar

/**
 * Gives an empty string when the view or the field is gone, so callers never see null.
 */
private fun UpdatePasswordFragment.text(id: Int) = view?.findViewById<EditText>(id)?.text?.toString().orEmpty()

/** The new password and its confirmation must match, and not be blank, before the form can be sent. */
class PasswordTextWatcher(private val fragment: UpdatePasswordFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        val view = fragment.view ?: return
        // Both fields are read here instead of s, so the same watcher works on either field.
        val password = fragment.text(R.id.new_password_input)
        val repeat = fragment.text(R.id.confirm_password_input)
        // There is no error while the confirmation is still empty: new abc with confirmation ab
        // differs, but with an empty confirmation it does not.
        val differ = repeat.isNotEmpty() && password != repeat
        view.findViewById<TextInputLayout>(R.id.confirm_password_layout)?.error =
            if (differ) LokaliseResources(fragment.requireContext()).getString(R.string.settings_preferences_passwordsDiffer) else null
        // abc and abc enable the button; three spaces in both fields leave it disabled as blank.
        view.findViewById<android.view.View>(R.id.submit_button)?.isEnabled = password.isNotBlank() && password == repeat
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}

suspend fun UpdatePasswordFragment.observeLoading() {
    getViewModel().updateFlow.collect { setLoadingVisible(it is Resource.Loading) }
}

/** A refused current password is told at its field; other failures reach the snackbar. */
suspend fun UpdatePasswordFragment.observeErrors() {
    getViewModel().updateFlow.collect { state ->
        val strings = LokaliseResources(requireContext())
        // Every new state resets this error, so the Loading of a retry clears an earlier
        // wrong-password message.
        view?.findViewById<TextInputLayout>(R.id.current_password_layout)?.error =
            if (state is ResourceError && state !is NetworkErrorState) strings.getString(R.string.settings_preferences_wrongPassword) else null
        if (state is NetworkErrorState) showSnackbar(strings.getString(R.string.error_retry), state.message)
    }
}

/** A changed password is confirmed, and the screen closes. */
suspend fun UpdatePasswordFragment.observeSuccess() {
    getViewModel().updateFlow.collect { state ->
        if (state is Resource.Success) {
            showSnackbar(body = LokaliseResources(requireContext()).getString(R.string.settings_preferences_passwordChanged))
            getViewModel().mainActivity?.cancel()
        }
    }
}

/** Sends the form's three passwords. */
fun UpdatePasswordFragment.submitPassword() {
    getViewModel().updatePassword(
        UpdatePasswordModel(text(R.id.current_password_input), text(R.id.new_password_input), text(R.id.confirm_password_input))
    )
}
