package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentOnboardingWelcomeBinding extends ViewDataBinding {
    public FragmentOnboardingWelcomeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
