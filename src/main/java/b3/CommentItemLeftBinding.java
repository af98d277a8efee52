package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CommentItemLeftBinding extends ViewDataBinding {
    public CommentItemLeftBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
