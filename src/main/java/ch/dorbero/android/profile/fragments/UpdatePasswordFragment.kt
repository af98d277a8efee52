/*
 * Builds the password-change screen: onCreateView inflates the layout, localizes the toolbar title
 * and the three field hints through LokaliseResources, and wires the submit button and one shared
 * text watcher back to this fragment. It then starts three observer coroutines, binds the view
 * model to the layout and hands it the hosting MainActivity, while setLoadingVisible lets callers
 * show or hide the progress indicator.
 */
package ch.dorbero.android.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.databinding.FragmentUpdatePasswordBinding
import ch.dorbero.android.profile.viewmodel.UpdatePasswordViewModel
import com.lokalise.sdk.LokaliseResources
import listeners.SubmitClickListener
import base.BaseFragment
import profile.PasswordTextWatcher
import profile.observeErrors
import profile.observeLoading
import profile.observeSuccess
import screens.ProfileScreen

class UpdatePasswordFragment : BaseFragment(R.layout.fragment_update_password) {

    /**
     * The JvmName on the getter keeps the property's generated getViewModel accessor from clashing
     * on the JVM with the overridden getViewModel method.
     */
    @get:JvmName("passwordViewModel") private val viewModel: UpdatePasswordViewModel by viewModels()

    /**
     * Assigned only in onCreateView, so calling setLoadingVisible before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentUpdatePasswordBinding

    override fun getViewModel(): UpdatePasswordViewModel {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        binding = FragmentUpdatePasswordBinding.inflate(inflater,container,false)

        val updatePasswordToolbar = binding.updatePasswordToolbar.also { toolbar ->
            setToolbar(toolbar)
        }

        // The cast throws if the fragment is hosted by anything other than a MainActivity.
        val mainActivity = activity as MainActivity
        mainActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        updatePasswordToolbar.title =
            LokaliseResources(requireContext()).getString(R.string.settings_preferences_newPassword)

        binding.currentPasswordLayout.hint =
            LokaliseResources(requireContext()).getString(R.string.settings_preferences_currentPassword)
        binding.newPasswordLayout.hint =
            LokaliseResources(requireContext()).getString(R.string.settings_preferences_newPassword)
        binding.confirmPasswordLayout.hint =
            LokaliseResources(requireContext()).getString(R.string.settings_preferences_confirmYourPassword)

        binding.submitButton.setOnClickListener(SubmitClickListener(this))

        // The same watcher instance serves both fields, so an edit to either one reaches the same
        // listener.
        val textWatcher = PasswordTextWatcher(this)
        binding.newPasswordInput.addTextChangedListener(textWatcher)
        binding.confirmPasswordInput.addTextChangedListener(textWatcher)

        // Each observer runs in its own coroutine, so one suspending collection cannot hold up the
        // others, and all of them run only while the lifecycle is at least STARTED.
        lifecycleScope.launchWhenStarted { observeLoading() }
        lifecycleScope.launchWhenStarted { observeErrors() }
        lifecycleScope.launchWhenStarted { observeSuccess() }

        binding.viewModel = viewModel
        viewModel.mainActivity = requireActivity() as MainActivity

        navigateTo(R.id.profileFragment, ProfileScreen.PROFILE_UPDATE_PASSWORD)

        return binding.root
    }

    fun setLoadingVisible(loading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
