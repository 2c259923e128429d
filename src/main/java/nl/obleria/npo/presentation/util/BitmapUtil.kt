/*
 * Downloads an image through a plain URL connection on the IO dispatcher and decodes it into a
 * Bitmap, logging and returning null if any step throws.
 */
package nl.obleria.npo.presentation.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

suspend fun loadImage(url: String): Bitmap? {
    try {
        return withContext(Dispatchers.IO) {
            URL(url).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
        }
    } catch (e: Exception) {
        Timber.e(e.message)
        return null
    }
}
