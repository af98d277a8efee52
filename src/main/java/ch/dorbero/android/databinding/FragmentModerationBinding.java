/*
 * Keeps the moderation screen's progress bar and pending-comments list after looking them up once;
 * inflate creates it from fragment_moderation.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;

public class FragmentModerationBinding extends ViewDataBinding {
    public final ProgressBar progress;
    public final RecyclerView pendingCommentsList;

    public FragmentModerationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        progress = root.findViewById(R.id.progress);
        pendingCommentsList = root.findViewById(R.id.pending_comments_list);
    }

    public static FragmentModerationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing null means the binding gets no DataBindingComponent at all rather than the
        // default one; the result is typed by this method's return type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_moderation, parent, attachToParent, null);
    }
}
