/*
 * Binds rows whose layout is picked per comment by text direction, using the layout id as view
 * type so left and right rows are recycled apart. Each bind reads the reply-target and like state
 * from the action objects. Clicks go to the handlers with the row's comment.
 */
package comments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ch.dorbero.android.databinding.CommentItemLeftBinding
import ch.dorbero.android.R
import ch.dorbero.android.debate.detail.model.Comment
import ch.dorbero.android.debate.detail.model.isRTL
import common.Resource
import ui.CommentActions
import ui.LikeHandler
import ui.MoreHandler
import ui.ReplyActions
import ui.ReplyHandler

/**
 * A debate's comments, each in the row of its language's direction, with its likes (liked ones
 * selected), reply and more. The user's own comments ([userId]) can't be replied to.
 */
class CommentsAdapter(
    private val commentActions: CommentActions,
    private val userId: String?,
    private val replyActions: ReplyActions,
    private val replyHandler: ReplyHandler,
    private val commentLikeHandler: LikeHandler,
    private val moreHandler: MoreHandler,
) : RecyclerView.Adapter<CommentsAdapter.ViewHolder>() {

    /**
     * Empty until the first successful state arrives; it is replaced whole, never changed in
     * place.
     */
    private var comments: List<Comment> = emptyList()

    /** Shows the comments loaded; while loading or after an error, the ones shown stay. */
    fun submitList(state: Resource<List<Comment>>?) {
        // A null state and Idle also return here.
        if (state !is Resource.Success) return
        comments = state.data
        // A full refresh, since the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount() = comments.size

    /**
     * The layout resource id serves as the view type, so onCreateViewHolder inflates viewType
     * directly.
     */
    override fun getItemViewType(position: Int) =
        if (comments[position].isRTL()) R.layout.comment_item_right else R.layout.comment_item_left

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false, null))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val comment = comments[position]
        holder.binding.run {
            author.text = comment.author.name
            // The comment text is HTML; trim drops the whitespace the conversion leaves at either
            // end.
            text.text = HtmlCompat.fromHtml(comment.textAsHtml, HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
            // Activated marks the row of the current reply target; it changes only when the row is
            // bound again.
            root.isActivated = replyActions.isReplyTarget(comment)
            likeButton.isSelected = commentActions.isLiked(comment)
            likeButton.text = root.resources.getString(R.string.debate_likes, comment.numberOfLikes)
            likeButton.setOnClickListener { commentLikeHandler.onLike(comment) }
            // A null author id together with a null userId also disables the reply button.
            replyButton.isEnabled = comment.author.id != userId
            replyButton.setOnClickListener { replyHandler.onReply(comment) }
            // The handler gets this row's text view, not the comment.
            moreButton.setOnClickListener { moreHandler.onMore(text) }
        }
    }

    class ViewHolder(val binding: CommentItemLeftBinding) : RecyclerView.ViewHolder(binding.root)
}
