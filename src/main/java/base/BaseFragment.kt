package base

import androidx.appcompat.widget.Toolbar
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.R
import extensions.setShown
import extensions.trackScreen
import extensions.useToolbar

/** A screen with its own toolbar, a progress and an empty view. */
abstract class BaseFragment(layoutId: Int) : m4.BaseFragment<BaseViewModel>(layoutId) {

    fun setToolbar(toolbar: Toolbar) = useToolbar(toolbar)

    fun setLoading(loading: Boolean) = setShown(R.id.progress, loading)

    fun setEmptyVisible(visible: Boolean) = setShown(R.id.empty_view, visible)

    /** Records the view of [screen], a screen under the tab [hostMenuItemId]. */
    fun navigateTo(hostMenuItemId: Int, screen: Any) = trackScreen(hostMenuItemId, screen)
}
