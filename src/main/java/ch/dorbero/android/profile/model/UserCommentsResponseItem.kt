/*
 * Holds one comment written by the user as a data class, and turns its moderation state code into
 * a localized label through LokaliseResources.
 */
package ch.dorbero.android.profile.model

import android.content.Context
import ch.dorbero.android.R
import ch.dorbero.android.model.Author
import com.lokalise.sdk.LokaliseResources

data class UserCommentsResponseItem(
    val author: Author,
    val commentDate: String,
    val commentId: String,
    val hasLiked: Boolean,
    val isOwnComment: Boolean,
    val level: Int,
    var moderationState: String,
    val numberOfLikes: Int,
    val replyToId: Any,
    val targetCanonicalUrl: String,
    val targetId: String,
    val targetTitle: String,
    val textAsHtml: String
) {
    /**
     * Matches the exact upper-case code, so "IGNORED" yields the ignored-state text, while any
     * other code, including "APPROVED", returns an empty string. Because moderationState is a var,
     * the label always follows its current value.
     */
    fun moderationStateStringRepresentation(context: Context) : String {
        return when(moderationState) {
            "NEW" -> LokaliseResources(context).getString(R.string.debate_comment_state_new)
            "NEW_ONLINE" -> LokaliseResources(context).getString(R.string.debate_comment_state_new_online)
            "IGNORED" -> LokaliseResources(context).getString(R.string.debate_comment_state_ignored)
            "REJECTED" -> LokaliseResources(context).getString(R.string.debate_comment_state_rejected)
            else -> ""
        }
    }
}
