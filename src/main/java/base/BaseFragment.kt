package base

import androidx.appcompat.widget.Toolbar
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.MainActivity

/** A screen with its own toolbar, which stands for the activity's action bar while the screen is shown. */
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
}
