/*
 * Holds one question asked by the user, and turns its moderation state code into a localized label
 * through LokaliseResources.
 */
package ch.dorbero.android.profile.model

import android.content.Context
import ch.dorbero.android.R
import com.lokalise.sdk.LokaliseResources

data class UserQuestionsResponseItem(
    val commentCount: Int,
    val debateDate: String,
    val debateId: String?,
    val moderationState: String,
    val textAsHtml: String
) {
    /**
     * Unlike the comment mapping, "REJECTED" uses the short rejected text and "APPROVED" has its
     * own label, while "IGNORED" or any other code returns an empty string.
     */
    fun moderationStateStringRepresentation(context: Context) : String {
        return when(moderationState) {
            "NEW" -> LokaliseResources(context).getString(R.string.debate_comment_state_new)
            "NEW_ONLINE" -> LokaliseResources(context).getString(R.string.debate_comment_state_new_online)
            "REJECTED" -> LokaliseResources(context).getString(R.string.debate_comment_state_rejected_short)
            "APPROVED" -> LokaliseResources(context).getString(R.string.debate_comment_state_approved)
            else -> ""
        }
    }
}
