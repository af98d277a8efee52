/*
 * Wires a LetterboxControlsView to its child views: it fills the view's fields with a toggle
 * control, four ViewStubs, a loading ProgressBar and a stereoscopic ImageButton, and routes clicks
 * on the two clickable views to the view's own handler methods. The click sources are also kept in
 * this binding, so unbind can detach their listeners after the target's fields are nulled. Every
 * lookup is required, so a missing id stops construction with an exception.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import ch.srg.srgmediaplayer.fragment.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LetterboxControlsView_ViewBinding implements Unbinder {
  private LetterboxControlsView target;

  /**
   * Kept as plain View references, apart from the target's fields, so the listeners can still be
   * removed during unbind.
   */
  private View toggleControlView;

  private View stereoscopicButtonView;

  /**
   * The control view is its own root, so its children are searched inside itself.
   */
  public LetterboxControlsView_ViewBinding(LetterboxControlsView target) {
    this(target, target);
  }

  public LetterboxControlsView_ViewBinding(final LetterboxControlsView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException whose message includes this description
    // when the id is absent.
    view = Utils.findRequiredView(source, R.id.player_control_toggle, "field 'toggleControlButton' and method 'onPlayerControlToggleClick'");
    // Stored without a cast, so any View class at this id is accepted.
    target.toggleControlButton = view;
    toggleControlView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so the
    // handler runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayerControlToggleClick();
      }
    });
    target.errorMessageViewStub = Utils.castView(Utils.findRequiredView(source, R.id.player_error_message_stub, "field 'errorMessageViewStub'"), R.id.player_error_message_stub, "field 'errorMessageViewStub'", ViewStub.class);
    target.continuousPlaybackViewStub = Utils.castView(Utils.findRequiredView(source, R.id.player_continuous_playback_view_stub, "field 'continuousPlaybackViewStub'"), R.id.player_continuous_playback_view_stub, "field 'continuousPlaybackViewStub'", ViewStub.class);
    target.playbackControlViewStub = Utils.castView(Utils.findRequiredView(source, R.id.player_playback_view_stub, "field 'playbackControlViewStub'"), R.id.player_playback_view_stub, "field 'playbackControlViewStub'", ViewStub.class);
    target.playerTimeBlockViewStub = Utils.castView(Utils.findRequiredView(source, R.id.player_time_blocked_view_stub, "field 'playerTimeBlockViewStub'"), R.id.player_time_blocked_view_stub, "field 'playerTimeBlockViewStub'", ViewStub.class);
    target.loadingIndicator = Utils.castView(Utils.findRequiredView(source, R.id.content_loading_progress, "field 'loadingIndicator'"), R.id.content_loading_progress, "field 'loadingIndicator'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.stereoscopic_mode, "field 'stereoscopicButton' and method 'onStereoscopicButtonClick'");
    target.stereoscopicButton = Utils.castView(view, R.id.stereoscopic_mode, "field 'stereoscopicButton'", ImageButton.class);
    stereoscopicButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStereoscopicButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    LetterboxControlsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toggleControlButton = null;
    target.errorMessageViewStub = null;
    target.continuousPlaybackViewStub = null;
    target.playbackControlViewStub = null;
    target.playerTimeBlockViewStub = null;
    target.loadingIndicator = null;
    target.stereoscopicButton = null;

    // Removing the listeners drops the anonymous listeners' captured references to the target.
    toggleControlView.setOnClickListener(null);
    toggleControlView = null;
    stereoscopicButtonView.setOnClickListener(null);
    stereoscopicButtonView = null;
  }
}
