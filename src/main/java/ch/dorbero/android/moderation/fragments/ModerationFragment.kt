/*
 * Shows comments waiting for moderation in one list whose rows are either debate headers, with
 * pending and total counts, or single comments. onCreateView inflates the layout, wires an
 * adapter, starts collecting the view model's pending-comments flow and then asks for the data.
 * Each state toggles progress, replaces the rows on success or shows a snackbar with the error.
 * The adapter picks a header or item binding per row and fills it by checking the binding's type.
 */
package ch.dorbero.android.moderation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.dorbero.android.databinding.FragmentModerationBinding
import ch.dorbero.android.databinding.PendingCommentHeaderBinding
import ch.dorbero.android.databinding.PendingCommentItemBinding
import ch.dorbero.android.R
import ch.dorbero.android.model.DebateResponseItem
import ch.dorbero.android.moderation.models.PendingCommentDomainModel
import ch.dorbero.android.moderation.viewmodel.ModerationViewModel
import com.lokalise.sdk.LokaliseResources
import common.Resource
import common.ResourceError
import extensions.showSnackbar
import extensions.trackScreen
import ch.dorbero.android.base.BaseFragment
import screens.ProfileScreen

/** The comments that wait for the moderation, under the title of their debate. */
class ModerationFragment : BaseFragment<ModerationViewModel>(R.layout.fragment_moderation) {

    /**
     * Scoped to this fragment, so the same instance is kept across configuration changes.
     */
    private val moderationViewModel: ModerationViewModel by viewModels()

    override fun getViewModel() = moderationViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is local, so only the collector below and the returned root hold on to it.
        val binding = FragmentModerationBinding.inflate(inflater, container, false)
        val adapter = PendingCommentsAdapter()
        binding.pendingCommentsList.layoutManager = LinearLayoutManager(requireContext())
        binding.pendingCommentsList.adapter = adapter
        // Tied to the fragment's lifecycle rather than the view's; it pauses while the fragment is
        // below started.
        lifecycleScope.launchWhenStarted {
            moderationViewModel.pendingCommentsFlow.collect { state ->
                binding.progress.visibility = if (state is Resource.Loading) View.VISIBLE else View.GONE
                // Only success touches the rows, so loading and error states keep the last list on
                // screen.
                if (state is Resource.Success) adapter.submit(state.data.pendingComments)
                if (state is ResourceError) showSnackbar(body = state.message)
            }
        }
        // Runs on every view creation, for example after coming back to this screen, so the
        // comments are requested again each time.
        moderationViewModel.getPendingComments()
        trackScreen(R.id.profileFragment, ProfileScreen.PROFILE_MODERATION)
        return binding.root
    }

    /**
     * One holder type serves both row kinds. It keeps the binding as ViewDataBinding so
     * onBindViewHolder can check which kind it holds.
     */
    private class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private class PendingCommentsAdapter : RecyclerView.Adapter<Holder>() {
        /**
         * Starts empty, so the list shows no rows before the first success; submit replaces the
         * whole list.
         */
        private var rows: List<PendingCommentDomainModel> = emptyList()

        fun submit(rows: List<PendingCommentDomainModel>) {
            this.rows = rows
            // Redraws every row, since no difference between the old and new lists is computed.
            notifyDataSetChanged()
        }

        override fun getItemCount() = rows.size

        /**
         * Type 0 is a header and 1 a comment, the same numbers onCreateViewHolder inflates by.
         */
        override fun getItemViewType(position: Int) = if (rows[position].isHeader) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent.context)
            return Holder(
                if (viewType == 0) PendingCommentHeaderBinding.inflate(inflater, parent, false)
                else PendingCommentItemBinding.inflate(inflater, parent, false)
            )
        }

        /**
         * The binding's class decides what gets filled. A comment row whose comment is null is
         * left as it was, so a reused holder keeps its earlier texts.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = rows[position]
            val context = holder.itemView.context
            when (val binding = holder.binding) {
                is PendingCommentHeaderBinding -> {
                    binding.debateTitle.text = row.debateTitle
                    // Missing counts show as 0. For example, 3 pending and no total fills the
                    // string with 3 and 0.
                    binding.pendingCount.text = LokaliseResources(context).getString(
                        R.string.moderation_pendingOfTotal, row.numberOfPendingComments ?: 0, row.numberOfTotalComments ?: 0
                    )
                }
                is PendingCommentItemBinding -> row.comment?.let { comment ->
                    binding.authorName.text = comment.author.name
                    // The HTML is turned into styled text, and trim drops whitespace left at
                    // either end.
                    binding.commentText.text = HtmlCompat.fromHtml(comment.textAsHtml, HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
                    binding.commentState.text = DebateResponseItem(comment.moderationState).moderationStateStringRepresentation(context)
                }
            }
        }
    }
}
