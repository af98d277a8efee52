/*
 * Gives typed access to a row of the user's comments: the title of what was commented on, and a
 * nested binding for the comment itself. inflate delegates to DataBindingUtil with no binding
 * component.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;

public class UsercommentItemBinding extends ViewDataBinding {
    public final TextView targetTitle;
    public final UsercommentItemCommentPartBinding commentPart;

    public UsercommentItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        targetTitle = root.findViewById(R.id.target_title);
        // The layout must hold a view with id comment_part. The nested binding searches only
        // inside that view and shares this binding's component.
        commentPart = new UsercommentItemCommentPartBinding(component, root.findViewById(R.id.comment_part));
    }

    public static UsercommentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.usercomment_item, parent, attachToParent, null);
    }
}
