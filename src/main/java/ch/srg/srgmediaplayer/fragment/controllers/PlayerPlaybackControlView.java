/*
 * Turns button taps into calls on the engine and redraws itself when the controller reports a
 * change. update sets the center icon from the engine's playing flag and shows back-to-live only
 * for a live stream. The tap handlers act on the engine directly, and the resulting engine events
 * come back through the controller to update.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

/**
 * Play or pause in the center, jumps backward and forward, start over, and back to live for a
 * live stream.
 */
public class PlayerPlaybackControlView extends FrameLayout {
    /**
     * Backward jump is shorter than forward: 10 s back, 30 s ahead.
     */
    static final long BACKWARD_MS = 10_000;
    static final long FORWARD_MS = 30_000;

    ImageButton playerControlButtonCenter;
    ImageButton playerControlButtonBackward;
    ImageButton playerControlButtonForward;
    ImageButton playerControlButtonBackToLive;
    ImageButton playerControlButtonStartOver;

    private SRGLetterboxController controller;

    public PlayerPlaybackControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        new PlayerPlaybackControlView_ViewBinding(this);
    }

    public void update(SRGLetterboxController controller) {
        this.controller = controller;
        SRGMediaPlayerController player = controller.getMediaPlayerController();
        playerControlButtonCenter.setImageResource(player.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        playerControlButtonBackToLive.setVisibility(player.isLive() ? View.VISIBLE : View.GONE);
    }

    void onCenterClick() {
        SRGMediaPlayerController player = controller.getMediaPlayerController();
        // Asks the engine rather than the icon, so the toggle acts on the real playing state.
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    void onBackwardClick() {
        SRGMediaPlayerController player = controller.getMediaPlayerController();
        // Relative seek, e.g. at 60000 ms it seeks to 50000 ms.
        player.seekTo(player.getPosition() - BACKWARD_MS);
    }

    void onForwardClick() {
        SRGMediaPlayerController player = controller.getMediaPlayerController();
        // At 60000 ms this seeks to 90000 ms.
        player.seekTo(player.getPosition() + FORWARD_MS);
    }

    void onBackToLiveClick() {
        SRGMediaPlayerController player = controller.getMediaPlayerController();
        // Seeks to the end, at the duration the engine reports.
        player.seekTo(player.getDuration());
    }

    void onStartOverClick() {
        controller.getMediaPlayerController().seekTo(0);
    }
}
