package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PendingCommentHeaderBinding extends ViewDataBinding {
    public PendingCommentHeaderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
