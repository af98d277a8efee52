/*
 * Hosts the player's views and mirrors one shared controller. On attach it takes the repository's
 * main controller. On view creation it wires segments, controls and the fullscreen button to that
 * controller and subscribes; on view destruction it unsubscribes and unbinds. Every controller
 * change runs onLetterboxStateChanged, which redraws poster and segments only when the composition
 * object changes, and updates poster visibility and the blocked message every time. Layout choices
 * set before the view exists are stored and applied once the view is made.
 */
package ch.srg.srgmediaplayer.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ch.srg.srgmediaplayer.utils.ImageCollection;

import ch.srg.dataProvider.integrationlayer.retromodel.Chapter;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.srgmediaplayer.fragment.controllers.LetterboxControlsView;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;
import ch.srg.srgmediaplayer.fragment.views.LetterboxInformationTextView;
import ch.srg.srgmediaplayer.fragment.views.LetterboxPlayerView;
import ch.srg.srgmediaplayer.fragment.views.SegmentView;
import ch.srg.srgmediaplayer.utils.LetterboxImagePicker;

import ch.srg.srgmediaplayer.utils.PickerRequest;

import java.util.ArrayList;
import java.util.List;

import ch.srg.srgmediaplayer.utils.PickedImage;

/**
 * The player: a video view with its controls and the media's segments, driven by the main
 * controller.
 */
public class SRGLetterbox extends Fragment implements SRGLetterboxController.Listener {

    public interface Listener {
        void onFullScreenClick(SRGLetterbox letterbox, boolean selected);
    }

    /**
     * FILL takes the space the host gives; FIT_16_9 keeps the video's height at 9/16 of its width.
     */
    public enum IntegrationMode {
        FILL,
        FIT_16_9
    }

    LetterboxPlayerView letterboxPlayerView;
    LetterboxControlsView letterboxControlsView;
    SegmentView segmentView;
    LetterboxInformationTextView informationMessage;
    LinearLayout segmentContainer;

    private SRGLetterbox_ViewBinding unbinder;
    private ImageButton fullScreenButton;
    private Listener listener;
    /**
     * Default layout is a 16:9 video with controls and the fullscreen button shown, until the
     * setters change it.
     */
    private IntegrationMode integrationMode = IntegrationMode.FIT_16_9;
    private boolean controlsVisible = true;
    private boolean fullScreenButtonVisible = true;
    private SRGLetterboxController controller;
    /**
     * Composition last drawn, compared by reference, so poster and chapters redraw only when the
     * controller holds a different object.
     */
    private MediaComposition shownComposition;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Dependencies are set up before getInstance is read on the next line.
        SRGLetterboxDependencies.init(context);
        // Every fragment takes the repository's main controller, so two of these players drive the
        // same playback.
        controller = SRGLetterboxDependencies.getInstance().getSrgLetterboxControllerRepository().getMainController();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.letterbox_fragment, container, false);
        // Binding comes first because the steps below read segmentView, letterboxControlsView and
        // the other view fields.
        unbinder = new SRGLetterbox_ViewBinding(this, view);
        fullScreenButton = view.findViewById(R.id.letterbox_fullscreen);
        // The button keeps its own selected flag; each click flips it and reports the new value,
        // so the host learns the wanted fullscreen state, not just that a click happened.
        fullScreenButton.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            if (listener != null) {
                listener.onFullScreenClick(this, v.isSelected());
            }
        });
        // Picking a segment restarts the controller on that chapter's urn from its start.
        segmentView.setListener(chapter -> controller.play(chapter.urn, null));
        // Applies the layout settings stored by setters that ran before the view existed.
        applyUserInterface();
        letterboxControlsView.setController(controller);
        controller.addListener(this);
        // Called once by hand so the new view shows the controller's current state, not only later
        // changes.
        onLetterboxStateChanged(controller);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes before unbinding, so no callback reaches views that are gone.
        controller.removeListener(this);
        letterboxControlsView.setController(null);
        unbinder.unbind();
        fullScreenButton = null;
        // Cleared so a recreated view redraws poster and chapters even when the composition is the
        // same object.
        shownComposition = null;
        super.onDestroyView();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setIntegrationMode(IntegrationMode integrationMode) {
        this.integrationMode = integrationMode;
        applyUserInterface();
    }

    /**
     * Whether the playback controls and the fullscreen button show.
     */
    public void setUserInterface(boolean controlsVisible, boolean fullScreenButtonVisible) {
        this.controlsVisible = controlsVisible;
        this.fullScreenButtonVisible = fullScreenButtonVisible;
        applyUserInterface();
    }

    private void applyUserInterface() {
        // No view yet: the stored values wait for onCreateView to apply them.
        if (letterboxPlayerView == null) {
            return;
        }
        // FILL passes null so no ratio is set; otherwise 16:9, e.g. a 1600 px wide view gets a 900
        // px tall video.
        letterboxPlayerView.setAspectRatio(integrationMode == IntegrationMode.FILL ? null : new Rational(16, 9));
        letterboxControlsView.setControlsVisible(controlsVisible);
        fullScreenButton.setVisibility(fullScreenButtonVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Plays the media of the urn from startPosition in milliseconds (null: from its start).
     */
    public void play(String urn, Long startPosition) {
        controller.play(urn, startPosition);
    }

    public void stopMedia() {
        controller.stop();
    }

    public SRGLetterboxController getController() {
        return controller;
    }

    @Override
    public void onLetterboxStateChanged(SRGLetterboxController controller) {
        MediaComposition composition = controller.getMediaComposition();
        // Same composition object skips the poster and segment work.
        if (composition != shownComposition) {
            shownComposition = composition;
            letterboxPlayerView.setPosterUrl(composition != null ? pickPoster(composition) : null);
            // No composition gives an empty list, which also hides the segments.
            List<Chapter> chapters = composition != null ? composition.getChapterList() : new ArrayList<>();
            segmentView.setChapters(chapters);
            // Segments show only when there is a choice: one chapter hides the bar, two or more
            // show it.
            segmentContainer.setVisibility(chapters.size() > 1 ? View.VISIBLE : View.GONE);
        }
        // Poster covers the video in every state but PLAYING, including READY and PAUSED.
        letterboxPlayerView.setPosterVisible(controller.getState() != SRGLetterboxController.State.PLAYING);
        // A blocked media shows its chapter title; any other state clears the message by passing
        // null.
        informationMessage.showMessage(controller.getState() == SRGLetterboxController.State.BLOCKED && controller.getChapter() != null
                ? controller.getChapter().title : null);
    }

    /**
     * The show's image, then the chapter's: the picker takes the chapter's.
     */
    private String pickPoster(MediaComposition composition) {
        // Candidates go in show-then-chapter order; either is skipped when it or its image url is
        // missing, so the list can be empty.
        List<PickedImage> images = new ArrayList<>();
        if (composition.show != null && composition.show.getImageUrl() != null) {
            images.add(new PickedImage(Uri.parse(composition.show.getImageUrl()), 0, 0));
        }
        Chapter chapter = composition.getMainChapter();
        if (chapter != null && chapter.imageUrl != null) {
            images.add(new PickedImage(Uri.parse(chapter.imageUrl), 0, 0));
        }
        // The request is sized by the player view's current width; a null pick gives no poster
        // url.
        PickedImage poster = new LetterboxImagePicker().onPickImage(new ImageCollection(images),
                new PickerRequest("poster", letterboxPlayerView.getWidth()));
        return poster != null ? poster.uri.toString() : null;
    }
}
