package base;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ch.dorbero.android.BaseViewModel;
import ch.dorbero.android.MainActivity;

/** A screen of one of the app's sections, shown under its own toolbar. */
public abstract class BaseFragment extends m4.BaseFragment<BaseViewModel> {

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    /** Makes the screen's own toolbar the activity's action bar. */
    public void setupToolbar(Toolbar toolbar) {
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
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
        if (tab != null) {
            tab.setChecked(true);
        }
    }
}
