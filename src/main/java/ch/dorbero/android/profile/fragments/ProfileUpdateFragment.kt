/*
 * Runs the edit-profile screen: onCreateView inflates the binding, starts the observers, and turns
 * the "user" argument into the view model's updateProfileModel. It fills localised hints, wires
 * the avatar and country selector to UpdateClickListener, and launches loadUser, saveProfile and
 * updateCountries in viewModelScope. While the user types, ValidationTextWatcher writes Valid or
 * Invalid states into the view model's validation fields, which the observers then show. A picked
 * image comes back through onActivityResult and imagePicker, and the first file is uploaded.
 */
package ch.dorbero.android.profile.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ScreenName
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.login.model.CountryCode
import ch.dorbero.android.login.model.ValidationState
import ch.dorbero.android.profile.model.User
import ch.dorbero.android.profile.viewmodel.ProfileUpdateViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lokalise.sdk.LokaliseResources
import common.ValidationUtils
import ch.dorbero.android.databinding.FragmentUpdateProfileBinding
import extensions.trackScreen
import kotlinx.coroutines.launch
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource
import ui.BaseFragment
import ui.UpdateClickListener
import ui.observeSaving
import ui.observeCountries
import ui.observeUsernameValidation
import ui.observeImageSelection
import ui.observeEmailValidation
import ui.observeFieldError
import ui.observeCountryValidation

class ProfileUpdateFragment : BaseFragment(R.layout.fragment_update_profile) {

    /**
     * Assigned in onCreateView; setupInputFields and the text watcher both read it, so they must
     * not run earlier.
     */
    lateinit var binding: FragmentUpdateProfileBinding

    /**
     * The only source of labels for the country check in ValidationTextWatcher; nothing here fills
     * it.
     */
    var countryList: List<CountryCode> = emptyList()

    override val viewModel: ProfileUpdateViewModel by viewModels()

    /**
     * One instance serves the username, email and country inputs, and it tells them apart by the
     * Editable it receives.
     */
    private val textWatcher = ValidationTextWatcher()

    /**
     * While null, onActivityResult drops picker results because of the safe call.
     */
    var imagePicker: EasyImage? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUpdateProfileBinding.inflate(inflater, container, false)

        viewModel.navigator = requireActivity() as MainActivity

        lifecycleScope.launchWhenStarted { observeImageSelection() }

        //Set Observers
        lifecycleScope.launchWhenStarted { observeUsernameValidation() }
        lifecycleScope.launchWhenStarted { observeEmailValidation() }
        lifecycleScope.launchWhenStarted { observeCountryValidation() }
        lifecycleScope.launchWhenStarted { observeCountries() }
        lifecycleScope.launchWhenStarted { observeSaving() }

        //Transform the passed user to model
        arguments?.getParcelable<User>("user")?.let { user ->
            binding.user = user
            // The conversion takes the view model's currentSegment() as input.
            viewModel.updateProfileModel = user.convertToUpdateProfileModel(viewModel.currentSegment())
        }

        binding.toolbar.let {
            setupToolbar(it)
            it.title = LokaliseResources(requireContext()).getString(R.string.EditProfileScreenTitle)
        }

        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.navigator = requireActivity() as MainActivity
        // Launched separately so that loading the user does not hold up the rest of onCreateView.
        viewModel.viewModelScope.launch {
            viewModel.loadUser()
        }

        // Must follow the binding.user assignment above, because the avatar load in
        // setupInputFields reads binding.user.imageLink.
        setupInputFields(LokaliseResources(requireContext()))

        //Names hint title
        val firstNameHintTitle = LokaliseResources(requireContext()).getString(R.string.FirstNamePlaceholder)
        val lastNameHintTitle = LokaliseResources(requireContext()).getString(R.string.LastNamePlaceholder)
        // The hint goes on both the input and its layout.
        binding.nameFields.firstNameInput.hint = firstNameHintTitle
        binding.nameFields.firstNameLayout.hint = firstNameHintTitle
        binding.nameFields.lastNameInput.hint = lastNameHintTitle
        binding.nameFields.lastNameLayout.hint = lastNameHintTitle

        LokaliseResources(requireContext()).let {
            // Location
            binding.locationFields.countryLayout.hint = it.getString(R.string.CountryPlaceholder)
            binding.locationFields.cityLayout.hint = it.getString(R.string.CityPlaceholder)

            // Languages
            binding.locationFields.languagesInput.hint = it.getString(R.string.settings_preferences_selectAppLanguages)
        }

        // Code 1 tells UpdateClickListener that the country selector fired; the avatar uses 0.
        binding.countrySelector.setOnClickListener(UpdateClickListener(this, 1))

        viewModel.viewModelScope.launch {
            // Each launch is its own coroutine, so one suspending does not delay the start of the
            // next.
            viewModel.saveProfile()
        }
        viewModel.viewModelScope.launch {
            viewModel.updateCountries()
        }

        trackScreen(R.id.profileFragment, ScreenName.PROFILE_UPDATE_USER)
        return binding.root
    }

    /**
     * Sets the registration hints, starts the error-label observers and attaches the shared
     * watcher. It loads the avatar only when the user has an imageLink.
     */
    fun setupInputFields(lokaliseResources: LokaliseResources) {
        binding.registration.apply {
            usernameInput.hint = lokaliseResources.getString(R.string.Username)
            emailInput.hint = lokaliseResources.getString(R.string.Email)

            // Each validation state is shown in the error label under its own field.
            lifecycleScope.launchWhenStarted { viewModel.usernameValidation.observeFieldError(registrationTvErrorlabelUsername) }
            lifecycleScope.launchWhenStarted { viewModel.emailValidation.observeFieldError(registrationTvErrorlabelEmail) }

            usernameInput.addTextChangedListener(textWatcher)
            emailInput.addTextChangedListener(textWatcher)
        }

        // Avatar
        val avatarImage = binding.avatarButton.avatarImage

        // The URL is the API base URL followed by imageLink. CenterCrop runs before
        // RoundedCorners(150), so the corners are rounded on the cropped image.
        binding.user?.imageLink?.let { imageLink ->
            Glide.with(avatarImage)
                .load(viewModel.environment.api.baseUrl + imageLink)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(150)))
                .placeholder(2131231302)
                .into(avatarImage)
        }
        // Code 0 tells UpdateClickListener that the avatar was tapped.
        avatarImage.setOnClickListener(UpdateClickListener(this, 0))
        binding.locationFields.countryInput.addTextChangedListener(textWatcher)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first, so other result handlers still see the result before the picker does.
        super.onActivityResult(requestCode, resultCode, data)

        imagePicker?.handleActivityResult(requestCode, resultCode, data, requireActivity(), object : DefaultCallback() {
            override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                viewModel.viewModelScope.launch {
                    // Only the first picked file is uploaded; any others in the array are ignored.
                    viewModel.uploadImage(imageFiles.first().file)
                }
            }
        })
    }

    /**
     * Inner, so it can reach binding and viewModel of the enclosing fragment.
     */
    private inner class ValidationTextWatcher : TextWatcher {

        /**
         * Username needs at least 3 characters, so "ab" is Invalid and "abc" is Valid; email goes
         * through ValidationUtils.isValidEmail.
         */
        override fun afterTextChanged(s: Editable) {
            with(binding.registration) {
                when (s) {
                    usernameInput.editableText -> {
                        viewModel.usernameValidation.value = if (s.toString().length >= 3) ValidationState.Valid() else ValidationState.Invalid()
                    }
                    emailInput.editableText -> {
                        viewModel.emailValidation.value = if (ValidationUtils.isValidEmail(s.toString())) ValidationState.Valid() else ValidationState.Invalid()
                    }
                }
                // A separate if rather than a when branch, so the country check runs on its own.
                if (s == binding.locationFields.countryInput.editableText) {
                    // The text must equal a country label exactly, case included, so "switzerland"
                    // fails against "Switzerland". Until countryList has loaded, every text fails.
                    viewModel.countryValidation.value = if (countryList.map { it.label }.contains(s.toString())) ValidationState.Valid() else ValidationState.Invalid()
                }
            }
        }

        /**
         * Empty because only the final text matters; TextWatcher still requires both callbacks.
         */
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }

    }

}
