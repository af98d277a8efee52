/*
 * Shows why playback failed, using the controller's stored exception, and offers retry. update
 * picks the user message by the failure reason, shows the raw message for debugging and passes the
 * reason to the blocking icon. Retry replays the last urn and start position.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.srg.mediaplayer.SRGMediaPlayerException;
import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.views.BlockingReasonImageView;

/**
 * Why the media can't be played, with a retry button.
 */
public class PlayerErrorView extends LinearLayout {
    TextView debugMessageTextView;
    TextView errorMessageView;
    BlockingReasonImageView imageViewBlockingReason;
    Button retryButton;

    private SRGLetterboxController controller;

    public PlayerErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        new PlayerErrorView_ViewBinding(this);
    }

    public void update(SRGLetterboxController controller) {
        this.controller = controller;
        SRGMediaPlayerException error = controller.getError();
        // No error means no reason, which selects the general unavailable text.
        SRGMediaPlayerException.Reason reason = error != null ? error.getReason() : null;
        // Only a TOKEN reason gets its own text; every other reason shares one.
        errorMessageView.setText(reason == SRGMediaPlayerException.Reason.TOKEN
                ? R.string.LETTERBOX_ERROR_TOKEN : R.string.LETTERBOX_ERROR_UNAVAILABLE);
        debugMessageTextView.setText(error != null ? error.getMessage() : null);
        imageViewBlockingReason.setReason(reason);
    }

    void retryClick() {
        // Needs update to have run first so the controller is held.
        controller.retry();
    }
}
