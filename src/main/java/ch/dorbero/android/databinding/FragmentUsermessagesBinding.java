/*
 * Holds the views of the user's messages screen: a toolbar, a progress bar, an empty-state text
 * and the message list. The constructor looks each view up once by id in an inflated root. inflate
 * creates the layout and hands its root to the constructor, so callers use the public fields
 * instead of searching the tree again.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.dorbero.android.R;

/** The list of the user's own questions and comments (a plain layout, not data-bound). */
public class FragmentUsermessagesBinding extends ViewDataBinding {
    public final Toolbar userMessagesToolbar;
    public final ProgressBar progress;
    public final TextView emptyView;
    public final RecyclerView userMessagesList;

    public FragmentUsermessagesBinding(View root) {
        // No binding component is passed and no observable fields are tracked. A view missing from
        // the layout leaves its field null.
        super(null, root, 0);
        userMessagesToolbar = root.findViewById(R.id.user_messages_toolbar);
        progress = root.findViewById(R.id.progress);
        emptyView = root.findViewById(R.id.empty_view);
        userMessagesList = root.findViewById(R.id.user_messages_list);
    }

    /**
     * When attachToParent is true and parent is not null, LayoutInflater returns parent itself, so
     * the lookups search parent's whole tree.
     */
    public static FragmentUsermessagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentUsermessagesBinding(inflater.inflate(R.layout.fragment_usermessages, parent, attachToParent));
    }
}
