/*
 * Writes a bitmap into the app's cache directory under a name built from the current date and
 * time. It returns the file's absolute path, or logs the failure and returns null when writing
 * throws an IOException.
 */
package app.fullscreen

import android.content.Context
import android.graphics.Bitmap
import app.format.DateFormats
import logging.Logger2
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.LocalDateTime

object ImageCache {
    fun saveBitmapToCache(context: Context, bitmap: Bitmap): String? {
        val path = context.cacheDir
        val dateFormatted = DateFormats.isoDateTimeUnderscoreFormatter.format(LocalDateTime.now())
        val file = File(path, "image_cache$dateFormatted.png")

        try {
            // `use` closes the stream even when compress throws; the Sentry factory wraps the
            // plain file stream.
            SentryFileOutputStream.Factory.create(FileOutputStream(file), file).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
            }
            return file.absolutePath
        } catch (e: IOException) {
            Logger2.e(e, "Unable to cache image!")
        }
        return null
    }
}
