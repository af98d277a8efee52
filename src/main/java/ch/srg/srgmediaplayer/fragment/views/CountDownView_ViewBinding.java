/*
 * Looks up the eight child views of a CountDownView by resource id, stores them in its fields, and
 * clears them again on unbind. The binding keeps a reference to the target between those two
 * calls, and unbind may run only once.
 */
package ch.srg.srgmediaplayer.fragment.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import ch.srg.srgmediaplayer.fragment.R;

import butterknife.internal.Utils;

public class CountDownView_ViewBinding implements Unbinder {
  private CountDownView target;

  @UiThread
  public CountDownView_ViewBinding(CountDownView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found is not of the expected
    // class, so a layout lacking any of these ids cannot be bound.
    target.daysDigitsView = Utils.castView(Utils.findRequiredView(source, R.id.days_digits, "field 'daysDigitsView'"), R.id.days_digits, "field 'daysDigitsView'", DigitsView.class);
    target.hoursDigitsView = Utils.castView(Utils.findRequiredView(source, R.id.hours_digits, "field 'hoursDigitsView'"), R.id.hours_digits, "field 'hoursDigitsView'", DigitsView.class);
    target.minutesDigitsView = Utils.castView(Utils.findRequiredView(source, R.id.minutes_digits, "field 'minutesDigitsView'"), R.id.minutes_digits, "field 'minutesDigitsView'", DigitsView.class);
    target.secondsDigitsView = Utils.castView(Utils.findRequiredView(source, R.id.seconds_digits, "field 'secondsDigitsView'"), R.id.seconds_digits, "field 'secondsDigitsView'", DigitsView.class);
    target.daysHoursSeparator = Utils.castView(Utils.findRequiredView(source, R.id.days_hours_separator, "field 'daysHoursSeparator'"), R.id.days_hours_separator, "field 'daysHoursSeparator'", TextView.class);
    target.hoursMinuteSeparator = Utils.castView(Utils.findRequiredView(source, R.id.hours_minutes_separator, "field 'hoursMinuteSeparator'"), R.id.hours_minutes_separator, "field 'hoursMinuteSeparator'", TextView.class);
    target.minutesSecondsSeparator = Utils.castView(Utils.findRequiredView(source, R.id.minutes_seconds_separator, "field 'minutesSecondsSeparator'"), R.id.minutes_seconds_separator, "field 'minutesSecondsSeparator'", TextView.class);
    target.secondsDigitLabel = Utils.castView(Utils.findRequiredView(source, R.id.digits_label_seconds, "field 'secondsDigitLabel'"), R.id.digits_label_seconds, "field 'secondsDigitLabel'", TextView.class);
  }

  @UiThread
  public CountDownView_ViewBinding(CountDownView target) {
    // Uses the view itself as the root to search, for a CountDownView that holds its own children.
    this(target, target);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountDownView target = this.target;
    // A second unbind throws because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, which makes this binding unusable
    // afterwards and stops it holding the view.
    this.target = null;

    target.daysDigitsView = null;
    target.hoursDigitsView = null;
    target.minutesDigitsView = null;
    target.secondsDigitsView = null;
    target.daysHoursSeparator = null;
    target.hoursMinuteSeparator = null;
    target.minutesSecondsSeparator = null;
    target.secondsDigitLabel = null;
  }
}
