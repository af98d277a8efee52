/*
 * Gives typed access to the video overview screen's toolbar, shimmer placeholder and video list.
 * It finds them by id in a root that is already inflated. bind wraps such a view with no binding
 * component.
 */
package ch.dorbero.android.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ch.dorbero.android.R;

public class FragmentVideoOverviewBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final RecyclerView videosRv;

    public FragmentVideoOverviewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        shimmerViewContainer = root.findViewById(R.id.shimmer_view_container);
        videosRv = root.findViewById(R.id.videos_rv);
    }

    /**
     * Does not inflate anything: the view must already contain the layout's ids, or the fields
     * stay null.
     */
    public static FragmentVideoOverviewBinding bind(View view) {
        return new FragmentVideoOverviewBinding(null, view);
    }
}
