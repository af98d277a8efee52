package ui

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.appViewModelFactory
import extensions.setShown
import extensions.trackScreen as trackScreenOf
import extensions.useToolbar

/** A screen with its view model (made by the app's factory), its toolbar and its loading state. */
abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {

    abstract val viewModel: BaseViewModel

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = appViewModelFactory

    fun setupToolbar(toolbar: Toolbar) = useToolbar(toolbar)

    /** The up arrow leads back. */
    fun setupNavigation() {
        (requireActivity() as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setTabsVisible(visible: Boolean) {
        (requireActivity() as MainActivity).binding.bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The app's activity has no drawer; a screen can only lock the up arrow instead. */
    fun setDrawerEnabled(enabled: Boolean) {
        (requireActivity() as MainActivity).supportActionBar?.setHomeButtonEnabled(enabled)
    }

    /** Starts with the progress hidden. */
    fun setupLoadingState() = setLoading(false)

    fun setLoading(loading: Boolean) = setShown(R.id.progress, loading)

    /** Pulling down to refresh is offered only while [enabled]. */
    fun setRefreshEnabled(enabled: Boolean) {
        view?.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh)?.isEnabled = enabled
    }

    fun trackScreen(hostMenuItemId: Int, analyticsScreen: Any) = trackScreenOf(hostMenuItemId, analyticsScreen)
}

typealias UpdateBaseFragment = BaseFragment
