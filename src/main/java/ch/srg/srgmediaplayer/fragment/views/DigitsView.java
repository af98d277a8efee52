/*
 * Inflates its layout and shows a number on two text views, tens first, then units.
 */
package ch.srg.srgmediaplayer.fragment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.srg.srgmediaplayer.fragment.R;

/**
 * Two digits of a count down, e.g. "0" "7" for seven hours.
 */
public class DigitsView extends LinearLayout {
    TextView firstDigit;
    TextView secondDigit;

    public DigitsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.digits_view, this);
        new DigitsView_ViewBinding(this);
    }

    /**
     * Shows value modulo 100 on two digits.
     */
    public void setValue(int value) {
        // 7 shows "0" "7", while 123 shows "2" "3", because the tens digit is also taken modulo
        // 10.
        firstDigit.setText(String.valueOf(value / 10 % 10));
        secondDigit.setText(String.valueOf(value % 10));
    }
}
