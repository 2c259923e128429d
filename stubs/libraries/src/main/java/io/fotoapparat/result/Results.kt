// Stand-in for Fotoapparat's picture results (not served by any registry): a taken picture, turned into a
// bitmap when asked and handed to the caller on the main thread (null when no picture could be taken).
package io.fotoapparat.result

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

class BitmapPhoto(val bitmap: Bitmap, val rotationDegrees: Int)

class PendingResult<T> internal constructor(private val produce: () -> T?) {
    fun whenAvailable(callback: (T?) -> Unit) {
        Handler(Looper.getMainLooper()).post { callback(produce()) }
    }
}

class PhotoResult internal constructor(private val picture: () -> Bitmap?) {
    fun toBitmap(): PendingResult<BitmapPhoto> = PendingResult { picture()?.let { BitmapPhoto(it, 0) } }
}
