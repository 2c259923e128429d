package nl.obleria.npo.presentation.util

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.core.graphics.drawable.toBitmap
import app.extensions.toPngByteArray
import coil.imageLoader
import coil.request.ImageRequest

suspend fun getByteArrayFromUrl(url: String?, context: Context): ByteArray? {

    // The placeholder is built before any loading, so every exit path has the same 512x512
    // fallback.
    val placeholder = toPngByteArray(
        bitmap = PlaceholderDrawable(
            context = context,
            type = PlaceholderDrawable.Type.BIG
        ).toBitmap(width = 512, height = 512)
    )

    if (url.isNullOrBlank()) return placeholder

    val request = ImageRequest.Builder(context)
        .data(url)
        .build()

    // Only a BitmapDrawable gives bytes. A failed load, another drawable type or a failed PNG
    // encode falls back to the placeholder.
    val drawable = context.imageLoader.execute(request).drawable

    (drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
        toPngByteArray(bitmap)?.let { byteArray ->
            return byteArray
        }
    }

    return placeholder
}
