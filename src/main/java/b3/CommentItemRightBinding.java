package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CommentItemRightBinding extends ViewDataBinding {
    public CommentItemRightBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
