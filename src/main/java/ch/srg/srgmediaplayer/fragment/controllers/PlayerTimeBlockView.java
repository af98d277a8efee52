/*
 * Drives the blocked overlay from the controller's chapter validity. While the media is not yet
 * valid, update shows a rounded-up countdown and reposts itself every second through tick. Once
 * the window opens it calls retry to play, and an expired media only shows the expired text.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import ch.srg.dataProvider.integrationlayer.retromodel.Chapter;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.views.CountDownView;

/**
 * A media not yet valid counts down to its start, then plays; one no longer valid says it has
 * expired.
 */
public class PlayerTimeBlockView extends LinearLayout {
    TextView liveStateView;
    CountDownView countDownView;
    AppCompatTextView countDownSimpleView;
    String expiredText;
    String playbackStartSoonText;

    private SRGLetterboxController controller;

    /**
     * Re-runs update with the stored controller; posted once per second while counting down.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update(controller);
        }
    };

    public PlayerTimeBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        new PlayerTimeBlockView_ViewBinding(this);
    }

    public void update(SRGLetterboxController controller) {
        this.controller = controller;
        // Cancels any pending tick first, so at most one countdown loop runs and leaving BLOCKED
        // stops it.
        removeCallbacks(tick);
        Chapter chapter = controller.getChapter();
        if (controller.getState() != SRGLetterboxController.State.BLOCKED || chapter == null) {
            return;
        }
        if (controller.isExpired()) {
            liveStateView.setText(expiredText);
            countDownView.setVisibility(View.GONE);
            countDownSimpleView.setVisibility(View.GONE);
        } else if (controller.isNotYetValid()) {
            // Rounded up to whole seconds: 1500 ms left shows 2, exactly 1000 ms shows 1.
            long remainingSeconds = (chapter.validFrom.getTime() - System.currentTimeMillis() + 999) / 1000;
            liveStateView.setText(playbackStartSoonText);
            countDownView.setVisibility(View.VISIBLE);
            countDownView.setRemainingSeconds(remainingSeconds);
            countDownSimpleView.setVisibility(View.GONE);
            // The next tick in one second checks validity again.
            postDelayed(tick, 1000);
        } else {
            // Neither expired nor pending means the window has opened, so the media is loaded
            // again.
            controller.retry();
        }
    }
}
