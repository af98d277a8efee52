// Stand-in for the Lokalise SDK (no registry serves it), written from the app's callers: strings
// come from the app's own string resources.
package com.lokalise.sdk

import android.content.Context

class LokaliseResources(private val context: Context) {
    fun getString(id: Int): String = context.getString(id)

    fun getText(id: Int): CharSequence = context.getText(id)

    fun getString(id: Int, vararg formatArgs: Any?): String = context.getString(id, *formatArgs)
}
