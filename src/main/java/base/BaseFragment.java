/*
 * A section screen that can swap its own toolbar in for the activity's. setupToolbar hides the
 * activity toolbar and tags it with this fragment. MainActivity's destination listener reads that
 * tag to keep the toolbar hidden. onDestroyView gives the bar back only if the tag still names
 * this fragment. It extends the same-named base class of ch.dorbero.android.base, typed with
 * BaseViewModel.
 */
package base;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ch.dorbero.android.BaseViewModel;
import ch.dorbero.android.MainActivity;
import ch.dorbero.android.R;

/** A screen of one of the app's sections, shown under its own toolbar. */
public abstract class BaseFragment extends ch.dorbero.android.base.BaseFragment<BaseViewModel> {

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    /** Makes the screen's own toolbar the action bar, in place of the activity's. */
    public void setupToolbar(Toolbar toolbar) {
        Toolbar activityToolbar = ((MainActivity) requireActivity()).binding.toolbar;
        // The tag records which screen owns the action bar, so onDestroyView can tell whether
        // another screen has taken it since.
        activityToolbar.setTag(R.id.toolbar, this);
        activityToolbar.setVisibility(View.GONE);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null && activity.binding.toolbar.getTag(R.id.toolbar) == this) {
            // no screen has taken the action bar since: the activity's own toolbar is it again
            activity.binding.toolbar.setTag(R.id.toolbar, null);
            activity.setSupportActionBar(activity.binding.toolbar);
            activity.binding.toolbar.setVisibility(View.VISIBLE);
        }
    }

    /** The context the screen reads its texts with; null while the screen is not attached. */
    public Context getContextWrapper() {
        return getContext();
    }

    /**
     * Shows the screen [screen] as part of the section whose tab is [sectionId]: that tab is the
     * one checked in the bottom navigation.
     */
    public void navigateTo(int sectionId, Enum<?> screen) {
        MenuItem tab = ((MainActivity) requireActivity()).binding.bottomNavigation.getMenu().findItem(sectionId);
        // A sectionId with no item in the bottom navigation checks nothing.
        if (tab != null) {
            tab.setChecked(true);
        }
    }
}
