/*
 * Builds the user-messages list screen: onCreateView inflates the layout, sets a localized toolbar
 * title with an up button, and prepares the RecyclerView with an optional divider, a default
 * animator and a MessagesAdapter whose clicks go to a MessageClickHandler on this fragment. It
 * then sets the starting loading and empty states, starts the message and error observers, and
 * asks the view model to load the user's messages.
 */
package ch.dorbero.android.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import adapters.MessagesAdapter
import base.BaseFragment
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.databinding.FragmentUsermessagesBinding
import ch.dorbero.android.profile.viewmodel.UserMessagesViewModel
import com.lokalise.sdk.LokaliseResources
import profile.MessageClickHandler
import profile.observeErrors
import profile.observeMessages
import screens.ProfileScreen

class UserMessagesFragment : BaseFragment(R.layout.fragment_usermessages) {

    /**
     * The renamed getter avoids a JVM signature clash between the property's accessor and the
     * overridden getViewModel.
     */
    @get:JvmName("messagesViewModel") private val viewModel: UserMessagesViewModel by viewModels()

    override fun getViewModel(): UserMessagesViewModel {
        return viewModel
    }

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUsermessagesBinding.inflate(inflater, container, false)

        viewModel.mainActivity = requireActivity() as MainActivity

        val toolbar = binding.userMessagesToolbar
        setToolbar(toolbar)
        toolbar.title = LokaliseResources(requireContext()).getString(R.string.SettingsMyMessages)

        val supportActionBar = (activity as MainActivity).supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val recyclerView = binding.userMessagesList
        val divider = ContextCompat.getDrawable(
            requireActivity(), R.drawable.recyclerview_horizontal_divider
        )
        // The divider is added only when the drawable resolves, otherwise the list is shown
        // without separators.
        if (divider != null) {
            val itemDecoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
            itemDecoration.setDrawable(divider)
            recyclerView.addItemDecoration(itemDecoration)
        }
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter =
            MessagesAdapter(requireContext(), MessageClickHandler(this))

        loadMessages()

        // Called with false and true before any messages are observed, which gives the view its
        // starting state.
        setLoading(false)
        setEmptyVisible(true)

        // launchWhenStarted holds these collectors until the lifecycle reaches STARTED, after
        // onCreateView returns, so they begin only after loadUserMessages below has been called.
        lifecycleScope.launchWhenStarted { observeMessages() }
        lifecycleScope.launchWhenStarted { observeErrors() }

        viewModel.loadUserMessages()

        navigateTo(R.id.profileFragment, ProfileScreen.PROFILE_USER_CONTRIBUTIONS)

        return binding.root
    }

    /**
     * Declared after its use but assigned at the start of onCreateView, and reading it before that
     * throws.
     */
    private lateinit var binding: FragmentUsermessagesBinding
}
