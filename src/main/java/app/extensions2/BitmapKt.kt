/*
 * Encodes a bitmap as PNG bytes in memory.
 */
package app.extensions2

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/** Encode as full-quality PNG. */
fun Bitmap.toPngBytes(): ByteArray {
    val stream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value is ignored.
    compress(Bitmap.CompressFormat.PNG, 100, stream)
    return stream.toByteArray()
}
