// Stand-in for the Lokalise SDK (no registry serves it), written from the app's callers: the
// strings are the app's own string resources, so they are ready as soon as a callback is added.
package com.lokalise.sdk

import android.os.Handler
import android.os.Looper

/** Told when the translated strings are ready or have changed. */
interface LokaliseCallback {
    fun onUpdated(oldBundleId: Long, newBundleId: Long)
}

object Lokalise {
    private val callbacks = mutableSetOf<LokaliseCallback>()

    /** Registers [callback]; unless removed first, it hears on the main thread that the current strings are ready. */
    @JvmStatic
    fun addCallback(callback: LokaliseCallback) {
        callbacks += callback
        Handler(Looper.getMainLooper()).post { if (callback in callbacks) callback.onUpdated(0, BUNDLE_ID) }
    }

    @JvmStatic
    fun removeCallback(callback: LokaliseCallback) {
        callbacks -= callback
    }

    private const val BUNDLE_ID = 1L
}
