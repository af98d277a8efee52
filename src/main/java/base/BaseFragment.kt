package base

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.appViewModelFactory
import q4.Screen
import s2.setBackNavigation

/** A screen with its view model (made by the app's view-model factory) and its own toolbar. */
abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {

    abstract val viewModel: BaseViewModel

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = appViewModelFactory

    /** Makes [toolbar] the activity's action bar. */
    open fun setupToolbar(toolbar: Toolbar) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
    }

    /** Back leads to [destinationId]; the screen is tracked as [screen]. */
    fun navigateTo(destinationId: Int, screen: Screen) = setBackNavigation(destinationId, screen)
}
