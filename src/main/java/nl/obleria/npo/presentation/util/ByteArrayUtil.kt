/*
 * Turns an image URL into PNG bytes through Coil's image loader, falling back to a 512 by 512
 * placeholder image when the URL is null or blank or the load yields no bitmap.
 */
package nl.obleria.npo.presentation.util

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.core.graphics.drawable.toBitmap
import app.extensions.toPngByteArray
import coil.imageLoader
import coil.request.ImageRequest

suspend fun getByteArrayFromUrl(url: String?, context: Context): ByteArray? {

    // Encoded before any loading so that the early return and the final fallback share the same
    // bytes.
    val placeholder = PlaceholderDrawable(
        context = context,
        type = PlaceholderDrawable.Type.BIG
    ).toBitmap(width = 512, height = 512).toPngByteArray()

    if (url.isNullOrBlank()) return placeholder

    val request = ImageRequest.Builder(context)
        .data(url)
        .build()

    // Only a BitmapDrawable gives bytes. A failed load or another drawable type falls back to
    // the placeholder.
    val drawable = context.imageLoader.execute(request).drawable

    (drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
        return bitmap.toPngByteArray()
    }

    return placeholder
}
