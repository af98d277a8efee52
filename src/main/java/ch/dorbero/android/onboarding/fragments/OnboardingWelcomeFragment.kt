/*
 * Shows the welcome texts for the chosen site. Creating the view starts the load. The collection
 * started in onViewCreated fills the title, description, welcome message and button label on
 * success, or puts the error message in the description. Continue leads to the push question.
 */
package ch.dorbero.android.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ch.dorbero.android.databinding.FragmentOnboardingWelcomeBinding
import ch.dorbero.android.R
import ch.dorbero.android.onboarding.viewmodel.OnboardingViewModel
import common.Resource
import common.ResourceError
import kotlinx.coroutines.launch
import ch.dorbero.android.base.BaseFragment

/** Second onboarding step: the welcome text of the chosen site. */
class OnboardingWelcomeFragment : BaseFragment<OnboardingViewModel>(R.layout.fragment_onboarding_welcome) {

    private val onboardingViewModel: OnboardingViewModel by viewModels()
    lateinit var binding: FragmentOnboardingWelcomeBinding

    override fun getViewModel() = onboardingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardingWelcomeBinding.inflate(inflater, container, false)
        binding.onboardingContinue.setOnClickListener {
            findNavController().navigate(R.id.action_onboardingWelcomeFragment_to_onboardingBriefingPushNotificationFragment)
        }
        // Runs on every view creation, so returning to this step reloads the text; loadIntroText
        // publishes Loading first.
        onboardingViewModel.loadIntroText()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // introText is a StateFlow, which hands its current value to a new collector, so a
            // result that arrived before collection began is still shown.
            onboardingViewModel.introText.collect { state ->
                when (state) {
                    is Resource.Success -> {
                        // Only Success and ResourceError touch the screen; Loading leaves whatever
                        // the views showed before.
                        binding.onboardingTitle.text = state.data.title
                        binding.onboardingDescription.text = state.data.description
                        binding.onboardingWelcomeMessage.text = state.data.welcomeMessage
                        binding.onboardingContinue.text = state.data.buttonText
                    }
                    is ResourceError -> binding.onboardingDescription.text = state.message
                }
            }
        }
    }
}
