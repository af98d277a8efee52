/*
 * Caches the briefing screen's views, from the pull-to-refresh container and shimmer placeholder
 * to the title, date, authors, web view and empty text, after looking each up once in the
 * constructor. The only behaviour is in setViewModel, which stores the view model and wires the
 * archive link so a tap navigates through that view model's navigator; nothing else here reads the
 * view model.
 */
package ch.dorbero.android.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.dorbero.android.R;
import ch.dorbero.android.briefing.viewmodel.BriefingViewModel;

import com.facebook.shimmer.ShimmerFrameLayout;

/** The views of fragment_briefing; the archive link opens the briefing archive. */
public class FragmentBriefingBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final SwipeRefreshLayout swipeRefresh;
    public final ShimmerFrameLayout shimmerView;
    public final View content;
    public final TextView title;
    public final TextView date;
    public final TextView authors;
    public final WebView webView;
    public final TextView emptyView;
    public final TextView briefingArchiveLink;
    private BriefingViewModel viewModel;

    public FragmentBriefingBinding(DataBindingComponent component, View root) {
        // 0 local fields: nothing is observed here, so whoever holds the binding fills the views.
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        shimmerView = root.findViewById(R.id.shimmer_view);
        content = root.findViewById(R.id.content);
        title = root.findViewById(R.id.briefing_title);
        date = root.findViewById(R.id.briefing_date);
        authors = root.findViewById(R.id.briefing_authors);
        webView = root.findViewById(R.id.web_view);
        emptyView = root.findViewById(R.id.empty_view);
        briefingArchiveLink = root.findViewById(R.id.briefing_archive_link);
    }

    public void setViewModel(BriefingViewModel viewModel) {
        this.viewModel = viewModel;
        // The listener captures the argument rather than the field, and each setViewModel call
        // installs a new listener in place of the previous one.
        briefingArchiveLink.setOnClickListener(v -> viewModel.navigator.navigate(R.id.briefingArchiveFragment));
    }

    public BriefingViewModel getViewModel() {
        return viewModel;
    }
}
