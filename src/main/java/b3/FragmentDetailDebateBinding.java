package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentDetailDebateBinding extends databinding.FragmentDetailDebateBinding {
    public FragmentDetailDebateBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
