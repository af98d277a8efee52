/*
 * Both methods lock on the store, so threads can share it. get casts without checking, so a key
 * must be read as the type it was put with.
 */
package cache

/** Keeps in memory, for the app's lifetime, answers that rarely change (such as the country list). */
class CacheStore {
    private val values = mutableMapOf<String, Any>()

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(key: String): T? = values[key] as T?

    @Synchronized
    fun put(key: String, value: Any) {
        values[key] = value
    }
}
