// Stand-in for the EasyImage picker library (pl.aprilapps:easyimage, which no registry here serves): written from
// the app's callers. The gallery picker hands back, as a file in the app's cache, the image the user chose.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import java.io.File

/** Where a picked file came from. */
enum class MediaSource {
    GALLERY,
}

/** A picked file: the [uri] the user chose and the [file] holding a copy of it. */
class MediaFile(val uri: Uri, val file: File)

/** What the picker reports: the files the user picked. */
abstract class DefaultCallback {
    abstract fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)
}

class EasyImage private constructor() {

    class Builder(context: Context) {
        fun build() = EasyImage()
    }

    /** Opens the system's picker of images for [fragment]; its answer goes to [handleActivityResult]. */
    fun openGallery(fragment: Fragment) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_GALLERY)
    }

    /**
     * Copies the image of a gallery answer into the cache and hands it to [callback]; a canceled pick and other
     * requests' answers are not reported.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callback: DefaultCallback) {
        val uri = data?.data
        if (requestCode != REQUEST_GALLERY || resultCode != Activity.RESULT_OK || uri == null) return
        val file = File.createTempFile("picked", ".jpg", activity.cacheDir)
        activity.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        callback.onMediaFilesPicked(arrayOf(MediaFile(uri, file)), MediaSource.GALLERY)
    }

    companion object {
        const val REQUEST_GALLERY = 34961
    }
}
