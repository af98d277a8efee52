/*
 * Inflates its layout into itself, binds the digit views, then splits a count of seconds over
 * them.
 */
package ch.srg.srgmediaplayer.fragment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.srg.srgmediaplayer.fragment.R;

/**
 * Days, hours, minutes and seconds left; the days are hidden when none are left.
 */
public class CountDownView extends LinearLayout {
    DigitsView daysDigitsView;
    DigitsView hoursDigitsView;
    DigitsView minutesDigitsView;
    DigitsView secondsDigitsView;
    TextView daysHoursSeparator;
    TextView hoursMinuteSeparator;
    TextView minutesSecondsSeparator;
    TextView secondsDigitLabel;

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.count_down_view, this);
        new CountDownView_ViewBinding(this);
    }

    public void setRemainingSeconds(long remainingSeconds) {
        // Negative input counts as zero, so a time already past shows all zeros.
        long seconds = Math.max(0, remainingSeconds);
        // 93784 seconds give 1 day, 2 hours (93784 / 3600 = 26, modulo 24), 3 minutes and 4
        // seconds.
        int days = (int) (seconds / 86400);
        daysDigitsView.setValue(days);
        hoursDigitsView.setValue((int) (seconds / 3600 % 24));
        minutesDigitsView.setValue((int) (seconds / 60 % 60));
        secondsDigitsView.setValue((int) (seconds % 60));
        // The days digits and their separator hide together, so under one day the display starts
        // at the hours.
        int daysVisibility = days > 0 ? View.VISIBLE : View.GONE;
        daysDigitsView.setVisibility(daysVisibility);
        daysHoursSeparator.setVisibility(daysVisibility);
    }
}
