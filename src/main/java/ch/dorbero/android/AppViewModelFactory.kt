/*
 * Builds any ViewModel by reflection. It chooses the non-synthetic constructor with the most
 * parameters and resolves each parameter type through DorbeRoApplication.provide. The new instance
 * is then cast back to the class asked for.
 */
package ch.dorbero.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes every view model of the app: each constructor parameter is the object of that type that
 * the application made (no annotation processor runs here).
 */
class AppViewModelFactory(private val application: DorbeRoApplication) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.declaredConstructors
            .filter { !it.isSynthetic }
            .maxByOrNull { it.parameterCount }
            ?: throw IllegalArgumentException("no constructor for $modelClass")
        // Lets a constructor be called even when it is not public.
        constructor.isAccessible = true
        return modelClass.cast(constructor.newInstance(*constructor.parameterTypes.map(application::provide).toTypedArray()))!!
    }
}

/** The factory a screen of the app makes its view models with. */
val Fragment.appViewModelFactory: ViewModelProvider.Factory
    get() = (requireActivity().application as DorbeRoApplication).viewModelFactory
