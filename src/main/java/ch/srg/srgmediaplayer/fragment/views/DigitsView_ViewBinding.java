/*
 * Looks up a DigitsView's two digit TextViews by id and stores them in its fields, failing if
 * either is missing or of another type; unbind nulls them along with the binding's own target.
 */
package ch.srg.srgmediaplayer.fragment.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import ch.srg.srgmediaplayer.fragment.R;

import butterknife.internal.Utils;

public class DigitsView_ViewBinding implements Unbinder {
  private DigitsView target;

  @UiThread
  public DigitsView_ViewBinding(DigitsView target, View source) {
    this.target = target;

    target.firstDigit = Utils.castView(Utils.findRequiredView(source, R.id.first_digit, "field 'firstDigit'"), R.id.first_digit, "field 'firstDigit'", TextView.class);
    target.secondDigit = Utils.castView(Utils.findRequiredView(source, R.id.second_digit, "field 'secondDigit'"), R.id.second_digit, "field 'secondDigit'", TextView.class);
  }

  @UiThread
  public DigitsView_ViewBinding(DigitsView target) {
    // Searches inside the view itself for its children.
    this(target, target);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigitsView target = this.target;
    // Only the first unbind succeeds; later calls throw because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstDigit = null;
    target.secondDigit = null;
  }
}
