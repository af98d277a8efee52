/*
 * Connects a PlayerPlaybackControlView to five ImageButtons (center, backward, forward, back to
 * live, start over) and routes each button's clicks to the matching handler on the view. Each
 * button is found, cast, stored in the target field, remembered in this binding and given a
 * debouncing listener, in that fixed order. unbind clears the target reference first, nulls the
 * five fields, then detaches and drops each remembered listener, so a binding can be unbound only
 * once.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import ch.srg.srgmediaplayer.fragment.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayerPlaybackControlView_ViewBinding implements Unbinder {
  private PlayerPlaybackControlView target;

  /**
   * Plain View copies of the five buttons, held so unbind can remove the listeners even though the
   * typed target fields are nulled first.
   */
  private View centerButtonView;
  private View backwardButtonView;
  private View forwardButtonView;
  private View backToLiveButtonView;
  private View startOverButtonView;

  /**
   * Valid because the control view is itself the root that holds the buttons.
   */
  public PlayerPlaybackControlView_ViewBinding(PlayerPlaybackControlView target) {
    this(target, target);
  }

  public PlayerPlaybackControlView_ViewBinding(final PlayerPlaybackControlView target, View source) {
    this.target = target;

    // One local is reused for every button, so each listener and each saved reference come from
    // the same lookup.
    View view;
    // If this id is absent the constructor throws, and none of the later buttons is bound.
    view = Utils.findRequiredView(source, R.id.player_control_button_center, "field 'playerControlButtonCenter' and method 'onCenterClick'");
    target.playerControlButtonCenter = Utils.castView(view, R.id.player_control_button_center, "field 'playerControlButtonCenter'", ImageButton.class);
    centerButtonView = view;
    // Each anonymous listener captures target, so clicks reach the view's handler for as long as
    // the listener stays attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCenterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.player_control_button_backward, "field 'playerControlButtonBackward' and method 'onBackwardClick'");
    target.playerControlButtonBackward = Utils.castView(view, R.id.player_control_button_backward, "field 'playerControlButtonBackward'", ImageButton.class);
    backwardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.player_control_button_forward, "field 'playerControlButtonForward' and method 'onForwardClick'");
    target.playerControlButtonForward = Utils.castView(view, R.id.player_control_button_forward, "field 'playerControlButtonForward'", ImageButton.class);
    forwardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.player_control_button_back_to_live, "field 'playerControlButtonBackToLive' and method 'onBackToLiveClick'");
    target.playerControlButtonBackToLive = Utils.castView(view, R.id.player_control_button_back_to_live, "field 'playerControlButtonBackToLive'", ImageButton.class);
    backToLiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackToLiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.player_control_button_start_over, "field 'playerControlButtonStartOver' and method 'onStartOverClick'");
    target.playerControlButtonStartOver = Utils.castView(view, R.id.player_control_button_start_over, "field 'playerControlButtonStartOver'", ImageButton.class);
    startOverButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartOverClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlayerPlaybackControlView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes a repeated unbind throw at the check above instead of
    // touching the already-cleared views.
    this.target = null;

    target.playerControlButtonCenter = null;
    target.playerControlButtonBackward = null;
    target.playerControlButtonForward = null;
    target.playerControlButtonBackToLive = null;
    target.playerControlButtonStartOver = null;

    // Listeners are removed view by view and each saved reference is then dropped, so this binding
    // keeps no view alive afterward.
    centerButtonView.setOnClickListener(null);
    centerButtonView = null;
    backwardButtonView.setOnClickListener(null);
    backwardButtonView = null;
    forwardButtonView.setOnClickListener(null);
    forwardButtonView = null;
    backToLiveButtonView.setOnClickListener(null);
    backToLiveButtonView = null;
    startOverButtonView.setOnClickListener(null);
    startOverButtonView = null;
  }
}
