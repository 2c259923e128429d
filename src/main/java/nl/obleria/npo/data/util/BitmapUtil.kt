/*
 * Downloads an image from a URL, decodes it and returns it scaled to half size (1000x600 becomes
 * 500x300), or null after logging any IOException.
 */
package nl.obleria.npo.data.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URL

suspend fun resizeBitmap(url: String): Bitmap? = try {
    val bitmapInputStream = URL(url).let {
        withContext(Dispatchers.IO) {
            it.openConnection().getInputStream()
        }
    }

    // A stream that cannot be decoded becomes an IOException, so it also yields null.
    val bitmap = bitmapInputStream.use { BitmapFactory.decodeStream(it) }
        ?: throw IOException("Image could not be decoded")
    Bitmap.createScaledBitmap(
        bitmap,
        bitmap.width / 2, // we resize the image to a smaller image (and thus less memory)
        bitmap.height / 2,
        true,
    )
} catch (e: IOException) {
    Timber.e(e, "Error during decoding online image into bitmap")
    null
}
