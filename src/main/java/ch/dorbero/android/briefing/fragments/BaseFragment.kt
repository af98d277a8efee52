/*
 * Base for the briefing tab screens. It adds public wrappers over toolbar and options-menu setup,
 * and a loading flag that survives view recreation because onViewCreated applies it again.
 */
package ch.dorbero.android.briefing.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import ch.dorbero.android.R

/** A tab's screen: its toolbar as the action bar, an options menu and a loading view. */
abstract class BaseFragment(layoutId: Int) : base.BaseFragment(layoutId) {

    /**
     * The last value given to showLoading, kept so that a view built later shows the same state.
     */
    private var loading = false

    fun setToolbar(toolbar: Toolbar) = setupToolbar(toolbar)

    /** A tab has no up button. */
    fun initToolbar() {
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    fun setHasMenu(hasMenu: Boolean) = setHasOptionsMenu(hasMenu)

    /** Shows or hides the layout's loading view (id loading_view). */
    fun showLoading(show: Boolean) {
        loading = show
        // If the view doesn't exist yet, or the layout has no loading_view, only the flag changes.
        view?.findViewById<View>(R.id.loading_view)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the remembered flag again, so a showLoading(true) made before the view existed
        // takes effect here.
        showLoading(loading)
    }
}
