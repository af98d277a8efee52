/*
 * Lists the activated sites as radio buttons, each labelled with its language name in that same
 * language. Tapping one stores the site at once through the view model and enables Next. Next only
 * navigates to the welcome step, because the choice is already saved by then.
 */
package ch.dorbero.android.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ch.dorbero.android.databinding.FragmentOnboardingLanguageSelectionBinding
import ch.dorbero.android.R
import ch.dorbero.android.onboarding.viewmodel.OnboardingViewModel
import kotlinx.coroutines.launch
import ch.dorbero.android.base.BaseFragment
import java.util.Locale

/** First onboarding step: the user picks the language, that is the site, the app shows. */
class OnboardingLanguageSelectionFragment :
    BaseFragment<OnboardingViewModel>(R.layout.fragment_onboarding_language_selection) {

    private val onboardingViewModel: OnboardingViewModel by viewModels()
    lateinit var binding: FragmentOnboardingLanguageSelectionBinding

    override fun getViewModel() = onboardingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardingLanguageSelectionBinding.inflate(inflater, container, false)
        // Next starts disabled and is enabled only by tapping a site button.
        binding.onboardingNext.isEnabled = false
        binding.onboardingNext.setOnClickListener {
            findNavController().navigate(R.id.action_onboardingFragment_to_onboardingWelcomeFragment)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The collection runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Every new site list replaces the buttons completely; clearing first keeps repeated
            // emissions from piling up duplicate buttons.
            onboardingViewModel.activatedSites.collect { sites ->
                binding.onboardingSites.removeAllViews()
                sites.forEach { site ->
                    binding.onboardingSites.addView(RadioButton(requireContext()).apply {
                        // For locale "de" this gives "Deutsch" and for "fr" it gives "français",
                        // so each name reads as its own speakers would write it.
                        text = Locale(site.locale).getDisplayLanguage(Locale(site.locale))
                        setOnClickListener {
                            onboardingViewModel.selectSite(site)
                            binding.onboardingNext.isEnabled = true
                        }
                    })
                }
            }
        }
    }
}
