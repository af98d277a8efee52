/*
 * A plain holder for the debate screen's views, not a ViewDataBinding. bind wraps an inflated
 * root, and the private constructor looks up every view by id once. By name, the fields form three
 * groups: the filter controls (newest, popular, categories and search toggle), the search controls
 * (input, submit and close), and the list area (shimmer placeholder, refresh layout and debates
 * list).
 */
package ch.dorbero.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import ch.dorbero.android.R;

/** The views of fragment_debate: filter and search bars, the placeholder and the debates list. */
public class DebateFragmentBinding {
    public final View root;
    public final LinearLayout filterBar;
    public final LinearLayout searchBar;
    public final Button newestButton;
    public final Button popularButton;
    public final Button categoriesButton;
    public final ImageButton searchToggleButton;
    public final EditText searchEditText;
    public final Button searchButton;
    public final ImageButton closeSearchButton;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView debatesRecyclerView;

    /**
     * Private, so bind is the only way to create one; an id missing from the root leaves its field
     * null.
     */
    private DebateFragmentBinding(View root) {
        this.root = root;
        filterBar = root.findViewById(R.id.debate_filter_bar);
        searchBar = root.findViewById(R.id.debate_search_bar);
        newestButton = root.findViewById(R.id.debate_newest_button);
        popularButton = root.findViewById(R.id.debate_popular_button);
        categoriesButton = root.findViewById(R.id.debate_categories_button);
        searchToggleButton = root.findViewById(R.id.debate_search_toggle_button);
        searchEditText = root.findViewById(R.id.debate_search_edit_text);
        searchButton = root.findViewById(R.id.debate_search_button);
        closeSearchButton = root.findViewById(R.id.debate_close_search_button);
        // Some field names differ from their ids: shimmerViewContainer comes from debate_shimmer
        // and debatesRecyclerView from debates_recycler_view.
        shimmerViewContainer = root.findViewById(R.id.debate_shimmer);
        refreshLayout = root.findViewById(R.id.debate_refresh_layout);
        debatesRecyclerView = root.findViewById(R.id.debates_recycler_view);
    }

    /**
     * Returns the same root that was given to bind.
     */
    public View getRoot() {
        return root;
    }

    public static DebateFragmentBinding bind(View root) {
        return new DebateFragmentBinding(root);
    }
}
