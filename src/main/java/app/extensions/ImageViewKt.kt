/*
 * Loads images into ImageViews through Coil's shared loader, from bytes or from a URL, with one
 * placeholder drawable used for both loading and errors. The crossfade variant sets no target. Its
 * success listener hands the drawable to crossfadeDrawable, which fades from the current image
 * using a TransitionDrawable. The tint helpers apply SRC_IN color filters from a theme attribute
 * or a color resource.
 */
package app.extensions

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes

import coil.Coil
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.ViewSizeResolver

import nl.obleria.npo.presentation.util.PlaceholderDrawable

fun ImageView.loadImage(
    bytes: ByteArray?,
    placeholder: PlaceholderDrawable = PlaceholderDrawable(
        context,
        PlaceholderDrawable.Type.DEFAULT,
    ),
) {
    // Coil.imageLoader returns the loader shared across the app, so every request goes through one
    // queue and cache.
    val imageLoader: ImageLoader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(bytes)
        .target(this)
        .apply {
            placeholder(placeholder)
            // The same drawable appears while loading and after a failed load.
            error(placeholder)
        }
        .build()
    imageLoader.enqueue(request)
}

/**
 * Same flow as loadImage, but the data is a URL string.
 */
fun ImageView.loadImageUrl(
    url: String?,
    placeholder: PlaceholderDrawable = PlaceholderDrawable(
        context,
        PlaceholderDrawable.Type.DEFAULT,
    ),
) {
    val imageLoader: ImageLoader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .apply {
            placeholder(placeholder)
            error(placeholder)
        }
        .build()
    imageLoader.enqueue(request)
}

/**
 * Loads an image and crossfades to it once it has been loaded.
 *
 * @param durationMillis Duration of the crossfade transition in milliseconds
 */
fun ImageView.loadImageWithCrossfade(
    byteArray: ByteArray,
    durationMillis: Int = 300,
) {
    val imageLoader: ImageLoader = Coil.imageLoader(context)
    // No target is set, so Coil does not put the image into the view itself; only the onSuccess
    // listener does.
    val request = ImageRequest.Builder(context)
        .data(byteArray)
        .size(ViewSizeResolver(this))
        .apply {
            listener(object : ImageRequest.Listener {
                // Start, cancel and error callbacks do nothing, so a failed load leaves the
                // current image in place.
                override fun onStart(request: ImageRequest) {
                }

                override fun onCancel(request: ImageRequest) {
                }

                override fun onError(request: ImageRequest, error: ErrorResult) {
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    crossfadeDrawable(result.drawable, durationMillis)
                }
            })
        }
        .build()
    imageLoader.enqueue(request)
}

/**
 * Applies a crossfade transition to a new drawable.
 * If there's an existing drawable, it will smoothly transition to the new one.
 */
fun ImageView.crossfadeDrawable(
    drawable: Drawable,
    durationMillis: Int,
) {
    val currentDrawable = this.drawable
    if (currentDrawable == null) {
        // No existing drawable, just set the new one
        setImageDrawable(drawable)
        return
    }

    // Create TransitionDrawable with current and new drawable
    val transitionDrawable =
        TransitionDrawable(
            arrayOf(currentDrawable, drawable),
        )
    // The view keeps the TransitionDrawable afterwards, so a later crossfade uses it as the old
    // layer.
    setImageDrawable(transitionDrawable)
    // Fades the new layer in over the old one for durationMillis; the default 300 gives a 0.3 s
    // fade.
    transitionDrawable.startTransition(durationMillis)
}

fun ImageView.tintWithThemeColor(@AttrRes res: Int) {
    // SRC_IN replaces the image's colors with the resolved theme color wherever the image has
    // coverage.
    setColorFilter(context.getThemeColor(res), PorterDuff.Mode.SRC_IN)
}

fun ImageView.tintWithColorResource(@ColorRes res: Int) {
    // context.getColor throws if the resource id does not exist.
    setColorFilter(context.getColor(res), PorterDuff.Mode.SRC_IN)
}
