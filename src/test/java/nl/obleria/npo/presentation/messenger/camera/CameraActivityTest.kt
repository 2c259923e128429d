package nl.obleria.npo.presentation.messenger.camera

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import app.ui.binding.CameraScreenBinding
import java.io.File
import nl.obleria.npo.data.repository.MessengerBackend.Companion.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {

    @Test
    fun aPictureIsTurnedUprightAndReturnedWithItsCaption() {
        val activity = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        val binding = CameraScreenBinding.bind((activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))

        binding.take.performClick()
        awaitUntil { binding.photoTaken.drawable != null }
        binding.subtitleInput.setText("Vanuit de studio")
        binding.send.performClick()

        val picture = (binding.photoTaken.drawable as BitmapDrawable).bitmap
        assertEquals(1080 to 1920, picture.width to picture.height)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("Vanuit de studio", result.resultIntent.getStringExtra("key_subtitle_text"))
        val saved = File(result.resultIntent.getStringExtra("key_bitmap_uri")!!)
        assertEquals(1080, BitmapFactory.decodeFile(saved.path).width)
    }
}
