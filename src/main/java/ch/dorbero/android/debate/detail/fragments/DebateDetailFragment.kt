/*
 * Shows one debate with its comments: onCreateView inflates the data-bound layout, makes the
 * hosting MainActivity the view model's navigator, sets up the comment list, pull-to-refresh and
 * reply button, then starts collectors on the view model's flows and requests the debate named by
 * the "debateId" argument. Debate and login changes rebind the whole layout, comment lists go to
 * the CommentsAdapter, and like changes rebind every row. The companion's setRefreshingState stops
 * both the swipe spinner and the loading state, and the pending and submit result collectors call
 * it. The options menu offers back navigation and sharing the debate's canonical link.
 */
package ch.dorbero.android.debate.detail.fragments

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.debate.detail.viewmodel.DebateDetailViewModel
import ch.dorbero.android.debate.interfaces.DebateNavigator
import ch.dorbero.android.profile.model.User
import com.google.gson.Gson
import com.lokalise.sdk.LokaliseResources
import comments.CommentsAdapter
import ch.dorbero.android.databinding.FragmentDetailDebateBinding
import keyboard.KeyboardVisibilityListener
import refresh.DebateDetailRefreshListener
import screens.ScreenName
import ui.BaseFragment
import ui.CommentActions
import ui.KeyboardToggleAction
import ui.LikeHandler
import ui.MoreHandler
import ui.ReplyActions
import ui.ReplyHandler

class DebateDetailFragment : BaseFragment(R.layout.fragment_detail_debate) {

    override val viewModel: DebateDetailViewModel by viewModels()

    private lateinit var binding: FragmentDetailDebateBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentDetailDebateBinding.inflate(
            inflater,
            container,
            false
        )
        // The cast throws if the host is not a MainActivity, and the navigateBack calls below
        // further require it to be a DebateNavigator.
        viewModel.navigator = requireActivity() as MainActivity
        binding.viewModel = viewModel

        setupToolbar(binding.debateDetailToolbar)

        (requireActivity() as MainActivity).supportActionBar?.let {
            // Shows the home icon in the action bar without the up arrow.
            it.setDisplayHomeAsUpEnabled(false)
            it.setDisplayShowHomeEnabled(true)
        }

        initViews()
        setNavigationListener { (viewModel.navigator as DebateNavigator).navigateBack() }

        /**
         * Detect if the keyboard is open or closed
         */
        val contentView = requireActivity().findViewById<View>(android.R.id.content)
        // When the keyboard hides, mentions are cleared and the reply button is clicked 5 ms later
        // through the view's message queue, so sendComment runs as if the user had tapped it.
        val keyboardListener = KeyboardVisibilityListener(contentView,
            object : KeyboardToggleAction {
                override fun onKeyboardVisible() {

                }

                override fun onKeyboardInvisible() {
                    viewModel.clearMentionedUsers()
                    binding.root.postDelayed({ binding.replyButton.callOnClick() }, 5)
                }
            }
        )
        // Registered on the activity's content view while this view lives; the safe calls skip
        // registration when that view is absent.
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
        // Removing the listener on view destruction keeps a recreated view from leaving the old
        // listener attached next to a new one.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
        })

        binding.loadingIndicator.show()
        binding.commentsList.apply {
            // If the divider drawable cannot be loaded, no decoration is added and the list has no
            // dividers.
            ContextCompat.getDrawable(requireActivity(), R.drawable.recyclerview_horizontal_divider)
                ?.let { drawable ->
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                        setDrawable(drawable)
                        addItemDecoration(this)
                    }
                }
            itemAnimator = DefaultItemAnimator()

            // Load the stored profile once and cache it on the tracker
            val userTracker = viewModel.userTracker
            if (userTracker.user == null) {
                val userJson = userTracker.context
                    .getSharedPreferences("profile", Context.MODE_PRIVATE)
                    .getString("user", "")
                // A null result from Gson is stored as well, which leaves userId null for the
                // adapter.
                userTracker.user = Gson().fromJson(userJson, User::class.java)
            }
            val userId = userTracker.user?.id

            // The adapter receives the user id once, when it is created; a later login changes
            // only what the layout rebinds, not this id.
            adapter = CommentsAdapter(
                CommentActions(viewModel),
                userId,
                ReplyActions(viewModel),
                ReplyHandler(this@DebateDetailFragment),
                commentLikeHandler = LikeHandler(this@DebateDetailFragment),
                moreHandler = MoreHandler(this@DebateDetailFragment)
            )
        }

        with(binding.swipeRefresh) {
            // The refresh spinner cycles through these seven colors.
            setColorSchemeColors(
                resources.getColor(R.color.colorPrimary, null),
                resources.getColor(R.color.loadingSpinner_blue, null),
                resources.getColor(R.color.loadingSpinner_red, null),
                resources.getColor(R.color.loadingSpinner_pink, null),
                resources.getColor(R.color.loadingSpinner_green, null),
                resources.getColor(R.color.loadingSpinner_yellow, null),
                resources.getColor(R.color.loadingSpinner_black, null)
            )
            // A pull-to-refresh is handed to DebateDetailRefreshListener, which gets this
            // fragment.
            setOnRefreshListener(DebateDetailRefreshListener(this@DebateDetailFragment))
        }

        // The keyboard-hide callback triggers this same handler through callOnClick.
        binding.replyButton.setOnClickListener { sendComment() }

        // Each collector runs only while the view is at least STARTED, is suspended otherwise and
        // ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Rebinds every data-binding expression, since the layout reads its values from the
            // view model set on the binding.
            viewModel.debateState.collect { binding.invalidateAll() }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.commentsState.collect {
                (binding.commentsList.adapter as CommentsAdapter).submitList(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The emitted value is ignored; every row is rebound so like counts refresh.
            viewModel.likesState.collect { binding.commentsList.adapter?.notifyDataSetChanged() }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Both result flows end the refresh state whatever value they emit, so a failed send
            // stops the spinner too.
            viewModel.pendingCommentResult.collect {
                setRefreshingState(this@DebateDetailFragment, false)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.submitCommentResult.collect {
                setRefreshingState(this@DebateDetailFragment, false)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.loginState.collect { binding.invalidateAll() }
        }

        // Without a "debateId" argument no debate or comments are requested.
        arguments?.getString("debateId")?.let {
            viewModel.getDebateAndComments(it)
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                (viewModel.navigator as DebateNavigator).navigateBack()
            }
            R.id.debate_detail_share -> {
                // The shared text is the localized subject, a newline and the debate's canonical
                // link.
                Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        LokaliseResources(requireContext())
                            .getString(R.string.ShareQuestionSubject)
                    )
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "${
                            LokaliseResources(requireContext())
                                .getString(R.string.ShareQuestionSubject)
                        }\n${viewModel.debate?.canonical}"
                    )
                    type = "text/plain"
                    Intent.createChooser(this, null).also { shareIntent ->
                        requireContext().startActivity(shareIntent)
                        // Tracked right after the chooser is launched, so it counts opening the
                        // chooser rather than a completed share; with no loaded debate an empty
                        // link is reported.
                        Analytics.track(
                            AnalyticsEvent.Share(
                                viewModel.debate?.canonical ?: ""
                            ), ScreenName.DISCUSSION_DETAIL, viewModel.currentLocale(),
                        )
                    }
                }
            }
        }
        // True is returned for every item, including ones not matched above, so each menu
        // selection is reported as consumed.
        return true
    }

    override fun onResume() {
        super.onResume()
        // second, the id of the comment replied to, is passed to updateReplyState along with its
        // author in first. The reply is restored only when an id is present.
        val replyToId = viewModel.repository.pendingReply()?.second
        if (replyToId != null) {
            // pendingReply is read again for the author; clearing it afterwards keeps the same
            // reply from being restored on the next resume.
            viewModel.updateReplyState(true, replyToId, viewModel.repository.pendingReply()?.first)
            viewModel.repository.clearPendingReply()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Adds the share item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.debate_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    companion object {
        const val initialFlag = 0

        @JvmStatic
        fun setRefreshingState(fragment: DebateDetailFragment, refreshing: Boolean) {
            fragment.binding.swipeRefresh.isRefreshing = refreshing
            fragment.setLoading(refreshing)
        }
    }
}
