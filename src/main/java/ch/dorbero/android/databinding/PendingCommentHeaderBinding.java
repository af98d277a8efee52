/*
 * Gives typed access to the header row of the pending-comments list: the debate title and the
 * pending count. The constructor finds both text views once by id. inflate hands inflation and the
 * choice of binding object to DataBindingUtil and passes no binding component.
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

public class PendingCommentHeaderBinding extends ViewDataBinding {
    public final TextView debateTitle;
    public final TextView pendingCount;

    public PendingCommentHeaderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        debateTitle = root.findViewById(R.id.debate_title);
        pendingCount = root.findViewById(R.id.pending_count);
    }

    public static PendingCommentHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.pending_comment_header, parent, attachToParent, null);
    }
}
