/*
 * Shows a user's own questions and comments in one list of mixed items. The view type is picked
 * from the item's class, and the matching binding is inflated. Binding then dispatches on the
 * binding's class and casts the item to the type that view type implies. HTML texts become styled
 * text, and the moderation state becomes a localized string; a tap hands the raw item to the click
 * handler.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ch.dorbero.android.databinding.UsercommentItemBinding
import ch.dorbero.android.databinding.UserdebateItemBinding
import ch.dorbero.android.R
import ch.dorbero.android.profile.model.UserCommentsResponseItem
import ch.dorbero.android.profile.model.UserQuestionsResponseItem
import com.lokalise.sdk.LokaliseResources
import profile.MessageClickHandler

/** The user's questions (userdebate_item) and comments (usercomment_item), each with its moderation state. */
class MessagesAdapter(
    private val context: Context,
    private val clickHandler: MessageClickHandler,
) : RecyclerView.Adapter<MessagesAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds only UserQuestionsResponseItem and UserCommentsResponseItem; submit keeps the list it
     * is given and redraws every row.
     */
    private var messages: List<Any> = emptyList()

    fun submit(messages: List<Any>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun getItemCount() = messages.size

    /**
     * Anything that is not a question gets COMMENT, and its bind then casts it to
     * UserCommentsResponseItem, so only the two item types may be submitted.
     */
    override fun getItemViewType(position: Int) = if (messages[position] is UserQuestionsResponseItem) QUESTION else COMMENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            if (viewType == QUESTION) UserdebateItemBinding.inflate(inflater, parent, false)
            else UsercommentItemBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messages[position]
        // The view type chose the binding from the item, so a UserdebateItemBinding always meets a
        // question here and a UsercommentItemBinding a comment.
        when (val binding = holder.binding) {
            is UserdebateItemBinding -> (message as UserQuestionsResponseItem).let {
                binding.debateDate.text = it.debateDate
                binding.debateText.text = html(it.textAsHtml)
                binding.debateState.text = it.moderationStateStringRepresentation(context)
                binding.debateCommentCount.text =
                    LokaliseResources(context).getString(R.string.messages_commentCount, it.commentCount)
            }
            is UsercommentItemBinding -> (message as UserCommentsResponseItem).let {
                binding.targetTitle.text = it.targetTitle
                binding.commentPart.commentDate.text = it.commentDate
                binding.commentPart.commentText.text = html(it.textAsHtml)
                binding.commentPart.commentState.text = it.moderationStateStringRepresentation(context)
            }
        }
        holder.itemView.setOnClickListener { clickHandler.onClick(message) }
    }

    /**
     * Compact mode puts single line breaks between block elements; trim drops the whitespace left
     * at either end, such as a trailing line break.
     */
    private fun html(text: String) = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).trim()

    private companion object {
        const val QUESTION = 0
        const val COMMENT = 1
    }
}
