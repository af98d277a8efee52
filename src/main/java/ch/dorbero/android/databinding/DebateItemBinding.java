/*
 * Holds the title, comment-count and share views of one debate row so callers reach them without
 * repeated lookups; inflate builds the row from debate_item and returns its binding.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;

public class DebateItemBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView commentCount;
    public final ImageButton shareButton;

    public DebateItemBinding(DataBindingComponent component, View root) {
        // A local field count of 0 means the binding registers no observers itself, so any text
        // the row shows is set by its callers.
        super(component, root, 0);
        title = root.findViewById(R.id.debate_item_title);
        commentCount = root.findViewById(R.id.debate_item_comment_count);
        shareButton = root.findViewById(R.id.debate_item_share);
    }

    public static DebateItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.debate_item, parent, attachToParent, null);
    }
}
