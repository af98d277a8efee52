/*
 * Gives typed access to the comment part of a user comment row: date, text and moderation state.
 * The comment row's binding builds one around its comment_part view, so the lookups search only
 * that subtree. inflate also lets the part be inflated on its own through DataBindingUtil, with no
 * binding component.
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

public class UsercommentItemCommentPartBinding extends ViewDataBinding {
    public final TextView commentDate;
    public final TextView commentText;
    public final TextView commentState;

    public UsercommentItemCommentPartBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        commentDate = root.findViewById(R.id.comment_date);
        commentText = root.findViewById(R.id.comment_text);
        commentState = root.findViewById(R.id.comment_state);
    }

    public static UsercommentItemCommentPartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.usercomment_item_comment_part, parent, attachToParent, null);
    }
}
