/*
 * Binds a PlayerTimeBlockView to a live-state text, a CountDownView and a plain count-down text,
 * and loads two strings from the view's resources into its fields. The strings come from the
 * context of the root view, so they match the resource configuration in effect at bind time.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.views.CountDownView;

import butterknife.internal.Utils;

public class PlayerTimeBlockView_ViewBinding implements Unbinder {
  private PlayerTimeBlockView target;

  public PlayerTimeBlockView_ViewBinding(PlayerTimeBlockView target, View source) {
    this.target = target;

    target.liveStateView = Utils.castView(Utils.findRequiredView(source, R.id.live_player_control_live_countdown, "field 'liveStateView'"), R.id.live_player_control_live_countdown, "field 'liveStateView'", TextView.class);
    target.countDownView = Utils.castView(Utils.findRequiredView(source, R.id.count_down_view, "field 'countDownView'"), R.id.count_down_view, "field 'countDownView'", CountDownView.class);
    target.countDownSimpleView = Utils.castView(Utils.findRequiredView(source, R.id.count_down_view_simple, "field 'countDownSimpleView'"), R.id.count_down_view_simple, "field 'countDownSimpleView'", AppCompatTextView.class);

    // The strings are read once here; unbind leaves expiredText and playbackStartSoonText set,
    // since they hold no view reference.
    Resources res = source.getContext().getResources();
    target.expiredText = res.getString(R.string.CONTENT_EXPIRED);
    target.playbackStartSoonText = res.getString(R.string.PLAYBACK_BEGIN_SOON);
  }

  /**
   * Binds against the view itself as the root.
   */
  public PlayerTimeBlockView_ViewBinding(PlayerTimeBlockView target) {
    this(target, target);
  }

  @Override
  public void unbind() {
    PlayerTimeBlockView target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveStateView = null;
    target.countDownView = null;
    target.countDownSimpleView = null;
  }
}
