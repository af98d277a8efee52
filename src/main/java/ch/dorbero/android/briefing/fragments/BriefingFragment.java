/*
 * Shows one briefing, either the one named by the "briefingId" argument or the newest, in a
 * data-bound layout with pull-to-refresh and a share action. onCreateView inflates the binding and
 * makes the host MainActivity the view model's navigator. It then puts the screen into its loading
 * state, starts a StateCollector while the fragment is started, and asks the view model for the
 * briefing. The view model comes lazily from createViewModelLazy, with ViewModelStoreSupplier
 * wrapping FragmentSupplier, so it lives in this fragment's own ViewModelStore. The toolbar's
 * share item sends shareText through a chooser, gated by shareEnabled, which onResume sets back to
 * true.
 */
package ch.dorbero.android.briefing.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;

import ch.dorbero.android.databinding.FragmentBriefingBinding;

import ch.dorbero.android.MainActivity;
import ch.dorbero.android.R;
import ch.dorbero.android.briefing.viewmodel.BriefingViewModel;

import com.lokalise.sdk.LokaliseResources;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;

import refresh.BriefingRefreshListener;

import analytics.TrackingEvents;
import analytics.Tracker;

import screens.ScreenName;

import extensions.NavigationHelper;

import kotlin.Lazy;

public class BriefingFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set only in onCreateView; getBinding returns it unchecked, so any getBinding call before
     * that point, startRefresh included, sees null.
     */
    public FragmentBriefingBinding binding;
    /**
     * Stays null until other code assigns it; while null, the share item shows an error dialog
     * instead of a chooser.
     */
    public String shareText;

    /**
     * Cleared when a share chooser opens and set again in onResume, so at most one chooser opens
     * per resume.
     */
    public boolean shareEnabled = true;
    public Map<String, String> extras = new LinkedHashMap<>();

    public BriefingFragment() {
        super(R.layout.fragment_briefing);
    }

    /**
     * The store producer resolves to this fragment's own ViewModelStore, so the view model is
     * built on the first getValue and the same instance comes back while that store lives. The
     * null factory producer leaves the choice of factory to the library.
     */
    public final Lazy viewModelDelegate =
            FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BriefingViewModel.class),
                    new ViewModelStoreSupplier(new FragmentSupplier(this)), null);

    @NonNull
    @Override
    public BriefingViewModel getViewModel() {
        return (BriefingViewModel) viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_briefing, container, false, null);
        // The cast throws ClassCastException if the host activity is not a MainActivity. The
        // navigator is set before getBriefing or getNewestBriefing below is called.
        getViewModel().navigator = (MainActivity) requireActivity();
        // Must follow the inflate above, because startRefresh goes through getBinding.
        startRefresh();
        // launchWhenStarted runs the collector only once the lifecycle reaches STARTED and
        // suspends it when the lifecycle drops below that.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new StateCollector(this));
        getBinding().setViewModel(getViewModel());
        getBinding().shimmerView.startShimmer();
        Toolbar toolbar = getBinding().toolbar;
        setToolbar(toolbar);
        initToolbar();
        showLoading(true);
        setHasMenu(true);

        SwipeRefreshLayout swipeRefreshLayout = getBinding().swipeRefresh;
        // The refresh spinner cycles through these seven colours in the order given.
        swipeRefreshLayout.setColorSchemeColors(
                swipeRefreshLayout.getResources().getColor(R.color.colorPrimary, null),
                swipeRefreshLayout.getResources().getColor(R.color.loadingSpinner_blue, null),
                swipeRefreshLayout.getResources().getColor(R.color.loadingSpinner_red, null),
                swipeRefreshLayout.getResources().getColor(R.color.loadingSpinner_pink, null),
                swipeRefreshLayout.getResources().getColor(R.color.loadingSpinner_green, null),
                swipeRefreshLayout.getResources().getColor(R.color.loadingSpinner_yellow, null),
                swipeRefreshLayout.getResources().getColor(R.color.loadingSpinner_black, null)
        );

        // The listener gets this fragment, so a swipe can reach back into it.
        BriefingRefreshListener refreshListener = new BriefingRefreshListener(this);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        getBinding().webView.loadUrl("");

        // A missing argument bundle or a missing "briefingId" key both leave briefingId null,
        // which selects the newest briefing.
        Bundle arguments = getArguments();
        String briefingId = null;
        if (arguments != null) {
            briefingId = arguments.getString("briefingId");
        }
        BriefingViewModel viewModel = getViewModel();
        // With an id, that briefing is requested, back navigation points to moreFragment, and the
        // empty view is hidden. Without one, the empty view keeps the layout's visibility.
        if (briefingId != null) {
            viewModel.getBriefing(briefingId);
            NavigationHelper.setBackNavigation(this, R.id.moreFragment, ScreenName.PREVIOUS_BRIEFING_DETAIL, null);
            getBinding().emptyView.setVisibility(View.GONE);
        } else {
            viewModel.getNewestBriefing();
        }

        return getBinding().getRoot();
    }

    /**
     * Puts the screen into its loading state. INVISIBLE hides the content but keeps its layout
     * space, so the page does not collapse while loading.
     */
    public final void startRefresh() {
        getBinding().swipeRefresh.setRefreshing(true);
        getBinding().shimmerView.startShimmer();
        getBinding().content.setVisibility(View.INVISIBLE);
        showLoading(true);
    }

    /**
     * creates the options Menu for each briefing article containing the share button
     *
     * @param menu     options menu to inflate
     * @param inflater used for inflating the menu
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.briefing_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * checks which menu item was clicked
     *
     * @param item clicked menu item
     * @return the result of the superclass handler
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();

        // Only the share item is handled here; any other item goes straight to the superclass.
        if (id == R.id.briefing_share) {

            // While sharing is disabled, a tap on share does nothing at all: no chooser and no
            // dialog.
            if (shareEnabled) {
                if (shareText != null) {

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    shareIntent.setType("text/plain");
                    // A null title leaves the chooser's heading to the system.
                    startActivity(Intent.createChooser(shareIntent, null));

                    // The event carries the shared text, the screen name and the view model's
                    // current locale, and is recorded only when the chooser was started.
                    Tracker.INSTANCE.track(new TrackingEvents.Share(shareText), ScreenName.BRIEFING,
                            getViewModel().currentLocale());

                    // sharing stays disabled until the fragment is resumed again
                    shareEnabled = false;
                } else {
                    // The message comes from LokaliseResources built on this fragment's context.
                    String invalidDataMessage = new LokaliseResources(requireContext())
                            .getString(R.string.InvalidDataResponseError);
                    NavigationHelper.showErrorDialog(this, null, invalidDataMessage, null);
                }
            }
        }

        // The superclass result is returned even when the share was handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables sharing after each resume, including the return from a chooser.
        shareEnabled = true;
    }


    public final FragmentBriefingBinding getBinding() {
        return binding;
    }
}
