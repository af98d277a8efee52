/*
 * Base for screens hosted in MainActivity: injected fields are filled on attach, and the helpers
 * reach into the activity's action bar, bottom tabs and window. A screen may take over the action
 * bar with its own toolbar until its view is destroyed, when the activity's toolbar comes back.
 * Most helpers cast the activity to MainActivity and throw when it is another activity or the
 * fragment is detached.
 */
package ui

import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.DorbeRoApplication
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.appViewModelFactory
import extensions.setShown
import extensions.trackScreen as trackScreenOf
import javax.inject.Inject

/**
 * A screen with its view model, made by the app's view-model factory. Its `@Inject` fields are set
 * from the objects the app makes (no injection processor runs here).
 */
abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {

    abstract val viewModel: BaseViewModel

    /**
     * Set only by setupToolbar and cleared in onDestroyView; while it is not null, this screen has
     * replaced the activity's action bar.
     */
    private var toolbar: Toolbar? = null

    /**
     * Default view-model lookups for this fragment, such as viewModels() without a factory, go
     * through the app's shared factory.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = appViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = requireActivity().application as DorbeRoApplication
        // Walks from the runtime class through every superclass, so private fields at any level
        // are found; each field marked @Inject is opened and set to what the application provides
        // for its declared type. This runs after super.onAttach, so the fields hold values before
        // onCreate and the view callbacks.
        generateSequence<Class<*>>(javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
            .filter { it.isAnnotationPresent(Inject::class.java) }
            .forEach { it.isAccessible = true; it.set(this, app.provide(it.type)) }
    }

    /** Makes [toolbar] the screen's action bar, with this screen's menu, in place of the activity's. */
    fun setupToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
        setHasOptionsMenu(true)
        (activity as? MainActivity)?.binding?.toolbar?.run {
            visibility = View.GONE
            setTag(R.id.toolbar, this@BaseFragment)
        }
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { (requireActivity() as MainActivity).onSupportNavigateUp() }
    }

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

    /** Pulling down to refresh is offered only while [enabled]. */
    fun setRefreshEnabled(enabled: Boolean) {
        view?.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh)?.isEnabled = enabled
    }

    /**
     * The extension is imported under another name because a call by the same name here would
     * resolve to this member and call itself.
     */
    fun trackScreen(hostMenuItemId: Int, analyticsScreen: Any) = trackScreenOf(hostMenuItemId, analyticsScreen)

    /** Runs [listener] when the toolbar's navigation button is tapped. */
    fun setNavigationListener(listener: () -> Unit) {
        toolbar?.setNavigationOnClickListener { listener() }
    }

    /** While loading, the screen shows its progress and takes no touches. */
    fun setLoading(loading: Boolean) {
        setShown(R.id.progress, loading)
        val window = activity?.window ?: return
        // FLAG_NOT_TOUCHABLE blocks touches on the whole window, so every setLoading(true) needs a
        // later setLoading(false), or the screen stays frozen.
        if (loading) window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /** Runs [action] once the screen's view is laid out. */
    fun runWhenVisible(action: Runnable) {
        view?.post(action)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // the activity's own toolbar is the action bar again
        val activity = activity as? MainActivity
        // Restores the bar only when this screen had taken it over, so screens that never called
        // setupToolbar leave the activity's bar alone.
        if (toolbar != null && activity != null) {
            activity.setSupportActionBar(activity.binding.toolbar)
            activity.binding.toolbar.visibility = View.VISIBLE
        }
        toolbar = null
    }
}
