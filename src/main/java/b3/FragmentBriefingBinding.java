package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentBriefingBinding extends BriefingBinding {
    public FragmentBriefingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
