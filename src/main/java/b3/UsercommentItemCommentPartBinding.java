package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UsercommentItemCommentPartBinding extends ViewDataBinding {
    public UsercommentItemCommentPartBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
