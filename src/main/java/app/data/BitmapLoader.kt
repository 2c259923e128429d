/*
 * Decodes an image file into a Bitmap and, when asked, deletes the file after reading it.
 */
package app.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import timber.log.Timber
import java.io.File

object BitmapLoader {
    fun loadBitmap(absolutePath: String, deleteAfterLoad: Boolean): Bitmap? {
        val path = File(absolutePath)
        return try {
            // Try loading cached image
            val bitmap = BitmapFactory.decodeFile(path.absolutePath)
            // Delete after loading
            if (deleteAfterLoad) {
                // The file is deleted whether or not decoding produced a bitmap, and the result of
                // delete is not checked.
                path.delete()
            }
            bitmap
        } catch (ex: Exception) {
            // Any exception from decoding or deleting is logged and turned into a null result.
            Timber.e(ex, "Unable to read cached image!")
            null
        }
    }
}
