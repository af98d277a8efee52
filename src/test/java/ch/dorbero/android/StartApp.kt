/*
 * Launches the app once and records its first real screen as its id name, visible texts and a
 * drawn bitmap of the decor view, at a fixed 411 by 891 dp.
 */
package ch.dorbero.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import ch.dorbero.android.AppTestSupport.destination
import ch.dorbero.android.AppTestSupport.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: the README's start command. Starts the back-end stand-in, launches MainActivity as a
 * user does, prints the texts of the screen it reaches and saves that screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @Test
    fun start() {
        val activity = AppTestSupport.launch()
        // The splash is left first; then about one more second, 50 rounds of 20 ms, lets the
        // screen load its content.
        waitFor("the first screen") { activity.destination() != R.id.splashFragment }
        // let the screen load what it shows
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val root = activity.window.decorView
        println("Screen: " + activity.resources.getResourceEntryName(activity.destination()!!))
        AppTestSupport.texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        // PNG is lossless, so quality 100 is ignored; the target directory must exist, or opening
        // the file throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved " + file.absolutePath)
    }
}
