/*
 * Encodes the bitmap as PNG into an in-memory stream and returns the resulting bytes.
 */
package app.extensions

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

fun Bitmap.toPngByteArray(): ByteArray {
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, stream)
    return stream.toByteArray()
}
