package ch.dorbero.android.splash.fragments

import com.lokalise.sdk.LokaliseCallback as StringsCallback

/** Leaves the splash once the translated strings are ready. */
class LokaliseCallback(private val fragment: SplashFragment) : StringsCallback {
    override fun onUpdated(oldBundleId: Long, newBundleId: Long) {
        SplashFragment.navigateFromSplash(fragment)
    }
}
