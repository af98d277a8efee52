/*
 * Shows the controller's next media and hands the play and cancel choices back to it. update
 * stores the controller for the buttons and fills title, lead and image once the next media is
 * known.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ch.srg.dataProvider.integrationlayer.retromodel.Media;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

import com.bumptech.glide.Glide;

/**
 * The media that plays next, with play and cancel.
 */
public class PlayerContinuousPlaybackView extends LinearLayout {
    ProgressBar waitingProgress;
    TextView nextMediaTitle;
    TextView nextMediaLead;
    ImageView imageView;
    ImageButton playButton;
    View cancelButton;

    /**
     * Set by update; the click handlers use it, so update must run before them.
     */
    private SRGLetterboxController controller;

    public PlayerContinuousPlaybackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        new PlayerContinuousPlaybackView_ViewBinding(this);
    }

    public void update(SRGLetterboxController controller) {
        this.controller = controller;
        Media next = controller.getNextMedia();
        // Text and image are filled only when a next media exists.
        if (next != null) {
            nextMediaTitle.setText(next.title);
            nextMediaLead.setText(next.lead);
            if (next.imageUrl != null) {
                Glide.with(this).load(next.imageUrl).into(imageView);
            }
        }
        // The waiting spinner shows while the next media is still unknown.
        waitingProgress.setVisibility(next == null ? View.VISIBLE : View.GONE);
    }

    void playNext() {
        // Starts the next media through a fresh play, which bumps the controller's generation.
        controller.playNext();
    }

    void cancelContinuousPlayback() {
        controller.cancelContinuousPlayback();
    }
}
