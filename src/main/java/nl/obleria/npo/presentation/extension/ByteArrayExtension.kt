/*
 * Decodes the whole byte array into a Bitmap on the Default dispatcher, keeping decoding off the
 * calling thread.
 */
package nl.obleria.npo.presentation.extension

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ByteArray.toBitmap(): Bitmap = withContext(Dispatchers.Default) {
    BitmapFactory.decodeByteArray(this@toBitmap, 0, this@toBitmap.size)
}
