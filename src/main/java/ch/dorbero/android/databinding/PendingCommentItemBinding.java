/*
 * Gives typed access to one pending comment row: author name, comment text and moderation state.
 * The constructor finds the three text views once by id. inflate hands inflation and the binding
 * object to DataBindingUtil with no binding component.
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

public class PendingCommentItemBinding extends ViewDataBinding {
    /**
     * Filled per comment row by the moderation list, together with the text and state fields
     * below.
     */
    public final TextView authorName;
    public final TextView commentText;
    public final TextView commentState;

    public PendingCommentItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        authorName = root.findViewById(R.id.author_name);
        commentText = root.findViewById(R.id.comment_text);
        commentState = root.findViewById(R.id.comment_state);
    }

    public static PendingCommentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.pending_comment_item, parent, attachToParent, null);
    }
}
