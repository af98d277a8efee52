/*
 * Sets the text and the visibility together in one call.
 */
package ch.srg.srgmediaplayer.fragment.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A message over the player, shown only while it has one.
 */
public class LetterboxInformationTextView extends AppCompatTextView {
    public LetterboxInformationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showMessage(CharSequence message) {
        setText(message);
        // Null or zero-length text hides the view with GONE so it takes no space; any other text
        // shows it.
        setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
