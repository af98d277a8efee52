/*
 * Shows the comment composer as a centered dialog without a title, bound to a ComposerViewModel.
 * Opening it focuses the input and forces the soft keyboard up. The close button and every
 * commentPosted emission both hide the keyboard and dismiss the dialog. Typing and submitting are
 * handled by CounterTextWatcher and SubmitClickListener, which both receive the fragment itself.
 * Creating the view also records a tracking event and a page view for the composer screen.
 */
package ch.dorbero.android.debate.fragments

import analytics.TrackingEvent
import analytics.TrackingHelper
import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ch.dorbero.android.R
import ch.dorbero.android.appViewModelFactory
import ch.dorbero.android.databinding.ComposerBottomSheetBinding
import ch.dorbero.android.debate.viewmodel.ComposerViewModel
import composer.CounterTextWatcher
import dagger.hilt.android.AndroidEntryPoint
import listeners.SubmitClickListener
import pageinfo.PageInfo
import pageview.PageViewTracker
import screens.ScreenName

@AndroidEntryPoint
class ComposerBottomSheetFragment : DialogFragment() {

    private lateinit var binding: ComposerBottomSheetBinding
    val viewModel by viewModels<ComposerViewModel> { appViewModelFactory }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComposerBottomSheetBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Back presses and outside taps do not close the dialog, so only the close button or a
        // posted comment dismisses it.
        isCancelable = false
        binding.close.setOnClickListener { hideKeyboard(); dismiss() }
        binding.input.addTextChangedListener(CounterTextWatcher(this))
        // Shows the full 140 of 140 before any text is typed.
        binding.counter.text = "140/140"
        binding.submit.setOnClickListener(SubmitClickListener(this))
        // Collection is suspended while the fragment is below STARTED. Each emission closes the
        // dialog whatever its value.
        lifecycleScope.launchWhenStarted {
            viewModel.commentPosted.collect {
                hideKeyboard()
                dismiss()
            }
        }
        val screen = ScreenName.DISCUSSION_COMPOSER
        TrackingHelper.track(TrackingEvent.Composer(), screen, viewModel.currentLocale())
        PageViewTracker.trackPageView(
            screen.trackingName,
            PageInfo(R.id.debateFragment, screen.trackingName, viewModel.currentSegment()),
            null
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.input.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Opens the keyboard right after the input gets focus, so the user can type without
        // tapping the field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses this fragment's view's window token; requireView throws if the view is already
        // gone.
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onResume() {
        dialog!!.window!!.run {
            val size = Point()
            windowManager.defaultDisplay.getSize(size)
            // Runs on each resume, before super.onResume. For example, a 1080 x 2400 display gives
            // a window of 972 x 1200.
            setLayout((size.x * 0.9).toInt(), (size.y * 0.5).toInt())
            setGravity(Gravity.CENTER)
        }
        super.onResume()
    }
}
