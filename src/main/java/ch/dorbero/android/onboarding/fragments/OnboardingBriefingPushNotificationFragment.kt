/*
 * Asks the final onboarding question with two buttons. Either button records the answer through
 * the view model, which saves it and may subscribe to the briefing push topic, and then moves on
 * to the briefing screen.
 */
package ch.dorbero.android.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ch.dorbero.android.databinding.FragmentOnboardingBriefingPushNotificationBinding
import ch.dorbero.android.R
import ch.dorbero.android.onboarding.viewmodel.OnboardingViewModel
import ch.dorbero.android.base.BaseFragment

/** Last onboarding step: does the user want a push for each new briefing? Then the briefing opens. */
class OnboardingBriefingPushNotificationFragment :
    BaseFragment<OnboardingViewModel>(R.layout.fragment_onboarding_briefing_push_notification) {

    /**
     * viewModels() scopes this instance to the fragment, so it shares nothing with the other
     * onboarding steps except what the repositories store.
     */
    private val onboardingViewModel: OnboardingViewModel by viewModels()
    lateinit var binding: FragmentOnboardingBriefingPushNotificationBinding

    override fun getViewModel() = onboardingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardingBriefingPushNotificationBinding.inflate(inflater, container, false)
        binding.onboardingPushYes.setOnClickListener { answer(true) }
        binding.onboardingPushNo.setOnClickListener { answer(false) }
        return binding.root
    }

    private fun answer(enabled: Boolean) {
        // Saving comes before navigating, so the answer is stored even though this fragment is
        // left right after.
        onboardingViewModel.answerBriefingPush(enabled)
        findNavController().navigate(R.id.action_onboardingBriefingPushNotificationFragment_to_briefingFragment)
    }
}
