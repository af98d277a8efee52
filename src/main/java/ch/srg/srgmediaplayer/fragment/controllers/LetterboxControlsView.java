/*
 * Shows the overlays that fit the controller's state by listening to it. Each overlay starts as a
 * ViewStub and is inflated the first time its state is reached; after that it stays and is only
 * shown or hidden, and it is refreshed on every change even while hidden. setController moves the
 * subscription from the old controller to the new one. The buttons open the track dialog or flip
 * the 360 toggle.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController.State;
import ch.srg.srgmediaplayer.fragment.views.TrackSelectorDialog;

/**
 * The player's overlays, each inflated from its stub when first needed and shown for the
 * controller's state: loading, playback controls, error, time block, next media.
 */
public class LetterboxControlsView extends FrameLayout implements SRGLetterboxController.Listener {
    private static final String TRACK_SELECTOR_TAG = "track_selector";

    View toggleControlButton;
    ViewStub errorMessageViewStub;
    ViewStub continuousPlaybackViewStub;
    ViewStub playbackControlViewStub;
    ViewStub playerTimeBlockViewStub;
    ProgressBar loadingIndicator;
    ImageButton stereoscopicButton;

    /**
     * Null until the matching stub is inflated; each overlay is inflated at most once.
     */
    private PlayerErrorView errorView;
    private PlayerContinuousPlaybackView continuousPlaybackView;
    private PlayerPlaybackControlView playbackControlView;
    private PlayerTimeBlockView timeBlockView;

    private SRGLetterboxController controller;
    /**
     * Host's choice; when false the playback overlay stays hidden even in playable states.
     */
    private boolean controlsVisible = true;

    public LetterboxControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.letterbox_controls_view, this);
        new LetterboxControlsView_ViewBinding(this);
    }

    public void setController(SRGLetterboxController controller) {
        // Drops the old subscription so a replaced controller no longer drives this view.
        if (this.controller != null) {
            this.controller.removeListener(this);
        }
        this.controller = controller;
        if (controller != null) {
            controller.addListener(this);
            // Runs once right away so the overlays match the new controller's current state.
            onLetterboxStateChanged(controller);
        }
    }

    /**
     * Whether the playback controls may show.
     */
    public void setControlsVisible(boolean controlsVisible) {
        this.controlsVisible = controlsVisible;
        // Reapplies visibility immediately when a controller is set.
        if (controller != null) {
            onLetterboxStateChanged(controller);
        }
    }

    @Override
    public void onLetterboxStateChanged(SRGLetterboxController controller) {
        State state = controller.getState();
        loadingIndicator.setVisibility(state == State.LOADING ? View.VISIBLE : View.GONE);

        // READY, PLAYING and PAUSED count as playable; LOADING, BLOCKED, ERROR, COMPLETED and IDLE
        // do not.
        boolean playable = state == State.READY || state == State.PLAYING || state == State.PAUSED;
        // Inflated only when it would be shown, so hidden controls never inflate it.
        if (playable && controlsVisible && playbackControlView == null) {
            playbackControlView = (PlayerPlaybackControlView) playbackControlViewStub.inflate();
        }
        if (playbackControlView != null) {
            playbackControlView.setVisibility(playable && controlsVisible ? View.VISIBLE : View.GONE);
            playbackControlView.update(controller);
        }
        // Track button shows when there is any subtitle or a choice of audio: one audio track and
        // no subtitle hides it, two audio tracks show it.
        boolean hasTracks = !controller.getSubtitleTrackList().isEmpty() || controller.getAudioTrackList().size() > 1;
        toggleControlButton.setVisibility(playable && hasTracks ? View.VISIBLE : View.GONE);
        stereoscopicButton.setVisibility(playable && controller.isStereoscopicAvailable() ? View.VISIBLE : View.GONE);

        // Same pattern for each overlay below: inflate on first need, then toggle visibility and
        // refresh.
        if (state == State.ERROR && errorView == null) {
            errorView = (PlayerErrorView) errorMessageViewStub.inflate();
        }
        if (errorView != null) {
            errorView.setVisibility(state == State.ERROR ? View.VISIBLE : View.GONE);
            errorView.update(controller);
        }

        if (state == State.BLOCKED && timeBlockView == null) {
            timeBlockView = (PlayerTimeBlockView) playerTimeBlockViewStub.inflate();
        }
        if (timeBlockView != null) {
            timeBlockView.setVisibility(state == State.BLOCKED ? View.VISIBLE : View.GONE);
            timeBlockView.update(controller);
        }

        // The next-media overlay needs both COMPLETED and a loaded next media, so it appears only
        // after the lookup answers.
        boolean next = state == State.COMPLETED && controller.getNextMedia() != null;
        if (next && continuousPlaybackView == null) {
            continuousPlaybackView = (PlayerContinuousPlaybackView) continuousPlaybackViewStub.inflate();
        }
        if (continuousPlaybackView != null) {
            continuousPlaybackView.setVisibility(next ? View.VISIBLE : View.GONE);
            continuousPlaybackView.update(controller);
        }
    }

    /**
     * Opens the audio and subtitle choice.
     */
    void onPlayerControlToggleClick() {
        // The dialog lives in the host fragment's child manager; the tag check stops a second copy
        // opening on a repeat tap.
        FragmentManager fragmentManager = FragmentManager.findFragment(this).getChildFragmentManager();
        if (fragmentManager.findFragmentByTag(TRACK_SELECTOR_TAG) == null) {
            // The controller is passed as a Parcelable, which resolves back by id through the
            // repository.
            TrackSelectorDialog.newInstance(controller).show(fragmentManager, TRACK_SELECTOR_TAG);
        }
    }

    void onStereoscopicButtonClick() {
        // Only the button's selected look changes here.
        stereoscopicButton.setSelected(!stereoscopicButton.isSelected());
    }
}
