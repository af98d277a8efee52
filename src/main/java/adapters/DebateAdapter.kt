/*
 * Holds the debates shown in one list, which submit either extends or replaces before redrawing
 * every row. Each bind fills the title and comment count, shows the share button only while the
 * remote flag is on, and wires the two taps to their handlers.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.dorbero.android.databinding.DebateItemBinding
import ch.dorbero.android.R
import ch.dorbero.android.debate.model.Debate
import listeners.DebateItemActionHandler
import listeners.DebateItemClickHandler
import common.RemoteConfigReader

/** The debates list: a tap opens the debate, the share button (when configured) shares it. */
class DebateAdapter(
    private val clickHandler: DebateItemClickHandler,
    private val actionHandler: DebateItemActionHandler,
    private val remoteConfigReader: RemoteConfigReader,
) : RecyclerView.Adapter<DebateAdapter.ViewHolder>() {

    private val debates = mutableListOf<Debate>()

    /** Shows [page] after the debates shown, or in their place when [append] is false. */
    fun submit(page: List<Debate>, append: Boolean) {
        // Without append the old debates are dropped first, so a first page or a refresh starts
        // the list anew.
        if (!append) debates.clear()
        debates.addAll(page)
        notifyDataSetChanged()
    }

    override fun getItemCount() = debates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DebateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val debate = debates[position]
        holder.binding.run {
            title.text = debate.title
            // The comment count is the format argument of the debate_comment_count string.
            commentCount.text = root.resources.getString(R.string.debate_comment_count, debate.commentCount)
            // The flag is read on every bind, so a changed config shows on the rows bound after
            // it.
            shareButton.visibility = if (remoteConfigReader.getBoolean("debate_share")) View.VISIBLE else View.GONE
            // Listeners are set anew on every bind because a reused holder would otherwise act on
            // the debate it showed before.
            shareButton.setOnClickListener { actionHandler.onShare(debate) }
            root.setOnClickListener { clickHandler.onClick(debate) }
        }
    }

    class ViewHolder(val binding: DebateItemBinding) : RecyclerView.ViewHolder(binding.root)
}
