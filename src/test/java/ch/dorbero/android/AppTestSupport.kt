/*
 * Helpers shared by the Robolectric tests. The back end starts once, when the object is first
 * touched, and the app finds it through a system property. waitFor steps the main looper until a
 * check passes, and texts walks the view tree for what is on screen.
 */
package ch.dorbero.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import common.Environment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.BindException
import java.net.Socket
import java.net.URI

/** Runs the back-end stand-in for the tests and drives the app until a condition holds. */
object AppTestSupport {
    /**
     * The back end of this run, on 127.0.0.1:8089 or, where another run holds that port, on a free
     * one the app is pointed at; null where an earlier test class's sandbox started it.
     */
    val server: BackendServer? = if (System.getProperty(Environment.BASE_URL_KEY) != null) null else {
        // A taken port makes the constructor throw BindException; port 0 then lets the system pick
        // a free one.
        val server = try {
            BackendServer(BackendServer.DEFAULT_PORT)
        } catch (e: BindException) {
            BackendServer(0)
        }
        System.setProperty(Environment.BASE_URL_KEY, "http://127.0.0.1:${server.port()}/")
        server.start()
    }

    /** Holds the back end's one thread with an unfinished request until a byte is written to the socket or it closes. */
    fun holdBackEnd(): Socket = Socket("127.0.0.1", URI(System.getProperty(Environment.BASE_URL_KEY)).port).also {
        // The headers promise a one-byte body that is not sent, so the server waits on this
        // connection.
        it.getOutputStream().write("POST / HTTP/1.1\r\nHost: held\r\nContent-Length: 1\r\n\r\n".toByteArray())
    }

    /** Launches the app as a user does. */
    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Lets the main thread and the app's background work run until [condition] holds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        // Each round idles the main looper, checks, then sleeps 20 ms for background threads;
        // after 30 seconds, check throws with the waited-for name.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** The id of the screen being shown. */
    fun MainActivity.destination(): Int? = navController.currentDestination?.id

    /** Every text shown below [view]. */
    fun texts(view: View): List<String> = when {
        // Hidden or gone subtrees add nothing; buttons count as text views, and blank texts are
        // dropped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
