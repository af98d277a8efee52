/*
 * Finds a bool resource by its name at run time.
 */
package common

import android.content.Context

/**
 * The app's remote configuration: no configuration service can be had here, so every value is
 * the app's default, a bool resource named remote_config_<key>.
 */
class RemoteConfigReader(private val context: Context) {
    fun getBoolean(key: String): Boolean {
        val id = context.resources.getIdentifier("remote_config_$key", "bool", context.packageName)
        // A missing resource gives id 0 and reads as false; the key "x" reads the bool
        // remote_config_x.
        return id != 0 && context.resources.getBoolean(id)
    }
}
