/*
 * Shows the splash screen, starts data loading and picks the first destination of the app.
 * onCreate reads an optional question id from the launching intent, and onCreateView binds the
 * views, sets the hosting MainActivity as the view model's navigator and registers a Lokalise
 * callback. navigateFromSplash needs both the view and that navigator, so it only works after
 * onCreateView has run. It opens the question if there is one, and otherwise routes by the stored
 * next_action preference. onDestroyView unregisters the callback added in onCreateView.
 */
package ch.dorbero.android.splash.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ch.dorbero.android.databinding.SplashFragmentBinding
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.splash.viewmodel.SplashViewModel
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.lokalise.sdk.Lokalise
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import ch.dorbero.android.base.BaseFragment
import ch.dorbero.android.splash.interfaces.SplashNavigator
import common.NextAction

class SplashFragment : BaseFragment<SplashViewModel>(R.layout.fragment_splash) {

    var questionId: String? = null
    private val splashViewModel: SplashViewModel by viewModels()
    private val lokaliseCallback = SplashLokaliseCallback(this)

    lateinit var binding: SplashFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = requireActivity().intent.getStringExtra("content")
        if (data != null && data.contains("questionanswer")) {
            // Keeps everything after the first slash. For example, "questionanswer/42" has its
            // slash at index 14, so substring(15) gives "42". With no slash, indexOf returns -1
            // and the whole string is kept.
            questionId = data.substring(data.indexOf("/") + 1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_splash, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.guidelineHorizontal
        // Each step sets missingId before its lookup, so a failed lookup leaves missingId naming
        // the first view that is absent.
        val guidelineHorizontal = ViewBindings.findChildViewById(rootView, R.id.guidelineHorizontal) as Guideline?
        if (guidelineHorizontal != null) {
            missingId = R.id.guidelineLeft
            val guidelineLeft = ViewBindings.findChildViewById(rootView, R.id.guidelineLeft) as Guideline?
            if (guidelineLeft != null) {
                missingId = R.id.guidelineRight
                val guidelineRight = ViewBindings.findChildViewById(rootView, R.id.guidelineRight) as Guideline?
                if (guidelineRight != null) {
                    missingId = R.id.imageView
                    val imageView = ViewBindings.findChildViewById(rootView, R.id.imageView) as ImageView?
                    if (imageView != null) {
                        missingId = R.id.splash_cpi_loading
                        val splashCpiLoading =
                            ViewBindings.findChildViewById(rootView, R.id.splash_cpi_loading) as CircularProgressIndicator?
                        if (splashCpiLoading != null) {
                            binding = SplashFragmentBinding(
                                rootView as ConstraintLayout,
                                guidelineHorizontal,
                                guidelineLeft,
                                guidelineRight,
                                imageView,
                                splashCpiLoading
                            )

                            // The cast throws ClassCastException if the fragment is hosted by any
                            // other activity.
                            getViewModel().navigator = activity as MainActivity
                            val splashViewModel = getViewModel()
                            // Launched in the activity's lifecycleScope, so loading is tied to the
                            // activity and not to this fragment's view.
                            requireActivity().lifecycleScope.launch { splashViewModel.loadData() }
                            Lokalise.addCallback(lokaliseCallback)
                            // A missing key falls back to "ONBOARDING". A stored string that
                            // matches no NextAction constant makes valueOf throw
                            // IllegalArgumentException.
                            val nextAction = NextAction.valueOf(
                                getViewModel().settingsRepository.preferences.getString(
                                    "next_action", "ONBOARDING"
                                )!!
                            )
                            // The progress indicator is shown only for ONBOARDING_PUSH. For every
                            // other action it keeps the visibility set in the layout.
                            if (nextAction == NextAction.ONBOARDING_PUSH) {
                                binding.splashCpiLoading.visibility = View.VISIBLE
                            }

                            return binding.root
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its package:type/name resource name, so the exception names
        // the absent view.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
    }

    override fun getViewModel() = splashViewModel

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addCallback in onCreateView, so the callback stops reaching this fragment
        // once its view is gone.
        Lokalise.removeCallback(lokaliseCallback)
    }

    companion object {
        /** Opens the requested question, or else the screen chosen by the stored next action. */
        @JvmStatic
        fun navigateFromSplash(fragment: SplashFragment) {
            // Returns without navigating when the view has been destroyed, or was never created.
            fragment.view ?: return

            val viewModel = fragment.getViewModel()
            val questionID = fragment.questionId

            // A question id from the intent takes priority over the stored next_action.
            if (questionID != null) {
                (viewModel.navigator as SplashNavigator).openQuestion(questionID)
            } else {
                val nextAction = NextAction.valueOf(
                    viewModel.settingsRepository.preferences.getString(
                        "next_action", "ONBOARDING"
                    )!!
                )
                // Routes by ordinal, so the declaration order of NextAction decides the target.
                // Reordering or inserting constants silently changes the destinations, and any
                // ordinal above 2 throws.
                val actionId = when (nextAction.ordinal) {
                    0 -> R.id.action_splashFragment_to_briefingFragment
                    1 -> R.id.action_splashFragment_to_onboardingFragment
                    2 -> R.id.action_splashFragment_to_onboardingBriefingPushNotificationFragment
                    else -> throw NoWhenBranchMatchedException()
                }

                (viewModel.navigator as SplashNavigator).navigate(actionId)
            }
        }
    }
}
