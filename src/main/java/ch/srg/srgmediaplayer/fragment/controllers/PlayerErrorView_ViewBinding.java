/*
 * Binds a PlayerErrorView to a debug text, a user-facing error text, a blocking-reason image and a
 * retry Button, and forwards retry clicks to retryClick on the view. unbind nulls those fields and
 * removes the retry listener through the reference kept in retryButtonView.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.views.BlockingReasonImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayerErrorView_ViewBinding implements Unbinder {
  private PlayerErrorView target;

  private View retryButtonView;

  public PlayerErrorView_ViewBinding(PlayerErrorView target) {
    this(target, target);
  }

  /**
   * Each lookup is required and cast-checked, so a missing id or a view of the wrong class throws
   * an IllegalStateException before the later fields are set.
   */
  public PlayerErrorView_ViewBinding(final PlayerErrorView target, View source) {
    this.target = target;

    View view;
    target.debugMessageTextView = Utils.castView(Utils.findRequiredView(source, R.id.error_debug_message, "field 'debugMessageTextView'"), R.id.error_debug_message, "field 'debugMessageTextView'", TextView.class);
    target.errorMessageView = Utils.castView(Utils.findRequiredView(source, R.id.error_user_message, "field 'errorMessageView'"), R.id.error_user_message, "field 'errorMessageView'", TextView.class);
    target.imageViewBlockingReason = Utils.castView(Utils.findRequiredView(source, R.id.blocking_reason_image, "field 'imageViewBlockingReason'"), R.id.blocking_reason_image, "field 'imageViewBlockingReason'", BlockingReasonImageView.class);
    view = Utils.findRequiredView(source, R.id.error_retry, "field 'retryButton' and method 'retryClick'");
    target.retryButton = Utils.castView(view, R.id.error_retry, "field 'retryButton'", Button.class);
    retryButtonView = view;
    // Debouncing keeps quickly repeated taps from calling retryClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlayerErrorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.debugMessageTextView = null;
    target.errorMessageView = null;
    target.imageViewBlockingReason = null;
    target.retryButton = null;

    // Done after the fields are nulled, using the saved reference, since target.retryButton is
    // already null by then.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
