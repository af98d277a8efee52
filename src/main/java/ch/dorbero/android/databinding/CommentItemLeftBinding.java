/*
 * Finds the five views of a comment row by their comment_ ids once, when the binding is built, and
 * keeps them in final fields for the code that fills the row. CommentItemRightBinding reuses this
 * lookup, so any layout bound with either class needs the same ids, or the matching fields stay
 * null.
 */
package ch.dorbero.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;

/** A comment's row: author, text, likes, reply and more. */
public class CommentItemLeftBinding extends ViewDataBinding {
    public final TextView author;
    public final TextView text;
    public final Button likeButton;
    public final Button replyButton;
    public final ImageButton moreButton;

    public CommentItemLeftBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        author = root.findViewById(R.id.comment_author);
        text = root.findViewById(R.id.comment_text);
        likeButton = root.findViewById(R.id.comment_like);
        replyButton = root.findViewById(R.id.comment_reply);
        moreButton = root.findViewById(R.id.comment_more);
    }
}
