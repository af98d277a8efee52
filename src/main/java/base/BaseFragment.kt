package base

import androidx.appcompat.widget.Toolbar
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import extensions.setShown
import extensions.trackScreen
import extensions.useToolbar

/** A screen with its own toolbar, which stands for the activity's action bar while the screen is shown; a progress and an empty view. */
abstract class BaseFragment(layoutId: Int) : m4.BaseFragment<BaseViewModel>(layoutId) {

    private var ownToolbar = false

    open fun setupToolbar(toolbar: Toolbar?) {
        (activity as MainActivity).setSupportActionBar(toolbar)
        ownToolbar = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (ownToolbar) (activity as MainActivity).run { setSupportActionBar(binding.toolbar) }
    }

    /** The screen's toolbar in the place of the activity's. */
    fun setToolbar(toolbar: Toolbar) = useToolbar(toolbar)

    fun setLoading(loading: Boolean) = setShown(R.id.progress, loading)

    fun setEmptyVisible(visible: Boolean) = setShown(R.id.empty_view, visible)

    /** Records the view of [screen], a screen under the tab [hostMenuItemId]. */
    fun navigateTo(hostMenuItemId: Int, screen: Any) = trackScreen(hostMenuItemId, screen)
}
