/*
 * Checks the crossfade image loader: an image view attached to a running Robolectric activity
 * shows a red drawable, is handed PNG bytes, and must end up with a TransitionDrawable whose first
 * layer is the drawable shown before.
 */
package app.extensions

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.view.ViewGroup
import android.widget.ImageView
import java.io.ByteArrayOutputStream
import nl.obleria.npo.presentation.awaitMain
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageViewKtTest {

    @Test
    fun aLoadedImageCrossfadesFromTheImageShownBefore() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Attaches the view to the activity's window with 40 by 40 layout parameters, so it is
        // laid out like a real view on screen.
        val view = ImageView(activity).also { activity.setContentView(it, ViewGroup.LayoutParams(40, 40)) }
        val before = ColorDrawable(Color.RED)
        view.setImageDrawable(before)
        // Encodes a blank 8 by 8 ARGB bitmap as PNG; PNG is lossless, so the quality argument has
        // no effect.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        view.loadImageWithCrossfade(png.toByteArray())

        // The as? cast yields null while the drawable is not yet a TransitionDrawable; assertSame
        // then requires layer 0 to be the very ColorDrawable set before, not an equal copy.
        assertSame(before, awaitMain({ view.drawable as? TransitionDrawable }).getDrawable(0))
    }
}
