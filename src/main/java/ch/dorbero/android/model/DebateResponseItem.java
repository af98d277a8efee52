/*
 * Holds a debate response's moderation state and turns it into localized display text.
 */
package ch.dorbero.android.model;

import android.content.Context;

import ch.dorbero.android.R;

import com.lokalise.sdk.LokaliseResources;

public class DebateResponseItem {
    private String moderationState;

    public DebateResponseItem(String moderationState) {
        this.moderationState = moderationState;
    }

    public String getModerationState() {
        return moderationState;
    }

    /**
     * Equals is called on the literals, so a null state gives "". Only "APPROVED" and "REJECTED"
     * map to localized strings, fetched through a new LokaliseResources each call; every other
     * value yields "".
     */
    public final String moderationStateStringRepresentation(Context context) {
        String moderationState = this.getModerationState();

        if ("APPROVED".equals(moderationState)) {
            return new LokaliseResources(context).getString(R.string.debate_comment_state_approved);
        }
        return "REJECTED".equals(moderationState) ? new LokaliseResources(context).getString(R.string.RejectedState) : "";
    }

    public void setModerationState(String moderationState) {
        this.moderationState = moderationState;
    }
}
