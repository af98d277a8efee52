package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.LetterboxVideoBinding;

public class ActivityLetterboxVideoBinding extends LetterboxVideoBinding {
    public ActivityLetterboxVideoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
