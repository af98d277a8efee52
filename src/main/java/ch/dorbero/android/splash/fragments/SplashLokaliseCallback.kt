/*
 * Lokalise calls onUpdated after a new translation bundle arrives; any update, whatever its ids,
 * leaves the splash.
 */
package ch.dorbero.android.splash.fragments

import com.lokalise.sdk.LokaliseCallback

/** Leaves the splash once the translated strings are ready. */
class SplashLokaliseCallback(private val fragment: SplashFragment) : LokaliseCallback {
    override fun onUpdated(oldBundleId: Long, newBundleId: Long) {
        SplashFragment.navigateFromSplash(fragment)
    }
}
