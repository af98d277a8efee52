/*
 * Gives screens a view model built by the app's shared appViewModelFactory, so no screen passes a
 * factory of its own, and subclasses expose that view model through getViewModel.
 */
package ch.dorbero.android.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.appViewModelFactory

/** A screen with its view model, made by the app's view-model factory. */
abstract class BaseFragment<VM : BaseViewModel>(layoutId: Int) : Fragment(layoutId) {

    abstract fun getViewModel(): VM

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = appViewModelFactory

    /** Starts collecting the view model's state; a screen with state to show overrides it. */
    open fun observeViewModel() {
    }
}
