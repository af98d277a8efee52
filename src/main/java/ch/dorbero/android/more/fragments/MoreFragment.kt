/*
 * Shows the More tab's entries as a plain text list and opens the one tapped. onCreateView starts
 * collecting the view model's navigation items. Success rebuilds the list, and an error shows the
 * error view, which every other state hides. A tap either opens the web screen with the entry's
 * URL and title or navigates to the entry's destination id.
 */
package ch.dorbero.android.more.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.R
import ch.dorbero.android.databinding.FragmentMoreBinding
import ch.dorbero.android.more.model.DestinationItem
import ch.dorbero.android.more.model.Link
import ch.dorbero.android.more.model.NavigationItem
import ch.dorbero.android.more.viewmodel.MoreViewModel
import common.Resource
import common.ResourceError

/** The More tab: lists the section's entries and opens the one tapped. */
class MoreFragment : BaseFragment(R.layout.fragment_more) {
    lateinit var binding: FragmentMoreBinding

    private val viewModel by viewModels<MoreViewModel>()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        // Collection is tied to the fragment's lifecycle and pauses while it is below started.
        lifecycleScope.launchWhenStarted {
            viewModel.navigationItems.collect { state ->
                if (state is Resource.Success) showItems(state.data)
                binding.moreError.visibility = if (state is ResourceError) View.VISIBLE else View.GONE
            }
        }
        return binding.root
    }

    private fun showItems(items: List<NavigationItem>) {
        // A new ArrayAdapter is set on every success, and it shows only each item's title.
        binding.moreList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, items.map { it.title })
        // The listener captures this same list, so a tapped position maps to the item the adapter
        // shows there.
        binding.moreList.setOnItemClickListener { _, _, position, _ -> open(items[position]) }
    }

    private fun open(item: NavigationItem) {
        // Items that are neither a Link nor a DestinationItem do nothing on tap. A Link opens the
        // web screen with its URL and title under the keys url and title.
        when (item) {
            is Link -> findNavController().navigate(R.id.webFragment, bundleOf("url" to item.htmlDetailUrl, "title" to item.title))
            is DestinationItem -> findNavController().navigate(item.destination.destinationId)
        }
    }
}
