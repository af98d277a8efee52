/*
 * Binds a PlayerContinuousPlaybackView to its children: a progress bar, title and lead texts and
 * an image for the next media, plus a play button and a cancel button. Clicks on play call
 * playNext and clicks on cancel call cancelContinuousPlayback on the target, each through a
 * debouncing listener. The button views are kept here so unbind can remove those listeners once
 * the target's fields are cleared.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import ch.srg.srgmediaplayer.fragment.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayerContinuousPlaybackView_ViewBinding implements Unbinder {
  private PlayerContinuousPlaybackView target;

  private View playButtonView;
  private View cancelButtonView;

  /**
   * Uses the view itself as the search root for its children.
   */
  public PlayerContinuousPlaybackView_ViewBinding(PlayerContinuousPlaybackView target) {
    this(target, target);
  }

  public PlayerContinuousPlaybackView_ViewBinding(final PlayerContinuousPlaybackView target, View source) {
    this.target = target;

    // Reused for both clickable children, so each listener is attached to the same object that is
    // recorded for unbind.
    View view;
    target.waitingProgress = Utils.castView(Utils.findRequiredView(source, R.id.continuous_playback_progress, "field 'waitingProgress'"), R.id.continuous_playback_progress, "field 'waitingProgress'", ProgressBar.class);
    target.nextMediaTitle = Utils.castView(Utils.findRequiredView(source, R.id.next_media_title, "field 'nextMediaTitle'"), R.id.next_media_title, "field 'nextMediaTitle'", TextView.class);
    target.nextMediaLead = Utils.castView(Utils.findRequiredView(source, R.id.next_media_lead, "field 'nextMediaLead'"), R.id.next_media_lead, "field 'nextMediaLead'", TextView.class);
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.next_media_image, "field 'imageView'"), R.id.next_media_image, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.player_control_button_play, "field 'playButton' and method 'playNext'");
    target.playButton = Utils.castView(view, R.id.player_control_button_play, "field 'playButton'", ImageButton.class);
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.continuous_playback_cancel, "field 'cancelButton' and method 'cancelContinuousPlayback'");
    // Assigned without a cast, unlike playButton, so the cancel view may be of any View class.
    target.cancelButton = view;
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelContinuousPlayback();
      }
    });
  }

  @Override
  public void unbind() {
    PlayerContinuousPlaybackView target = this.target;
    // A second unbind call fails here, because the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitingProgress = null;
    target.nextMediaTitle = null;
    target.nextMediaLead = null;
    target.imageView = null;
    target.playButton = null;
    target.cancelButton = null;

    // The listeners capture the target, so removing them keeps the views from holding onto it.
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
