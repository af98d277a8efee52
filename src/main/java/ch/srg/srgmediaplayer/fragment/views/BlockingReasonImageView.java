/*
 * Picks one of two platform drawables from the player's error reason; layouts create it through
 * its two-argument constructor.
 */
package ch.srg.srgmediaplayer.fragment.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import ch.srg.mediaplayer.SRGMediaPlayerException;

/**
 * Shows why a media can't be played: a lock for a refused stream token, a warning otherwise.
 */
public class BlockingReasonImageView extends AppCompatImageView {
    public BlockingReasonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReason(SRGMediaPlayerException.Reason reason) {
        // Any reason other than TOKEN, null included, gets the alert icon.
        setImageResource(reason == SRGMediaPlayerException.Reason.TOKEN
                ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_dialog_alert);
    }
}
