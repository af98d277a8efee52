/*
 * Inflates fragment_briefing_archive and keeps its toolbar, shimmer placeholder and list so a
 * fragment can reach them directly; the private constructor leaves inflate as the only way to
 * build one.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import ch.dorbero.android.R;

import com.facebook.shimmer.ShimmerFrameLayout;

/** The views of fragment_briefing_archive. */
public final class FragmentBriefingArchiveBinding {
    public final View root;
    public final Toolbar toolbar;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final RecyclerView briefingArchiveRvList;

    private FragmentBriefingArchiveBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        shimmerViewContainer = root.findViewById(R.id.shimmer_view_container);
        briefingArchiveRvList = root.findViewById(R.id.briefing_archive_rv_list);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentBriefingArchiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater.inflate returns the parent instead of the new
        // layout, so root and the lookups then cover the whole parent.
        return new FragmentBriefingArchiveBinding(inflater.inflate(R.layout.fragment_briefing_archive, parent, attachToParent));
    }
}
