/*
 * Loads a properties resource, then lets a system property with the same key override the base URL
 * found there.
 */
package common

import android.content.Context
import java.util.Properties

/**
 * Where the app's back end is. The base URL is a setting: the `environment.api.baseUrl` entry of the
 * `environment.properties` resource on the class path, or the system property of that name.
 */
class Environment(val api: Api) {

    data class Api(val baseUrl: String)

    companion object {
        const val BASE_URL_KEY = "environment.api.baseUrl"

        fun load(context: Context): Environment {
            val properties = Properties()
            // A missing resource leaves the properties empty; use closes the stream once it is
            // loaded.
            context.classLoader.getResourceAsStream("environment.properties")?.use { properties.load(it) }
            val baseUrl = System.getProperty(BASE_URL_KEY) ?: properties.getProperty(BASE_URL_KEY)
            return Environment(Api(baseUrl))
        }
    }
}
