/*
 * Finds the letterbox toolbar once, when the binding is built, and keeps it in a final field; the
 * super call passes 0 because the binding tracks no observable fields.
 */
package ch.dorbero.android.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;

/**
 * Binding of activity_letterbox_video: the toolbar over the player's container.
 */
public class ActivityLetterboxVideoBinding extends ViewDataBinding {
    public final Toolbar letterboxToolbar;

    public ActivityLetterboxVideoBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Stays null if the given root has no letterbox_toolbar id.
        letterboxToolbar = root.findViewById(R.id.letterbox_toolbar);
    }
}
