/*
 * Shows a single image, taken from the imageUrl intent extra, full screen with a fade transition
 * on entry and on exit. The close button and system back both go through the back dispatcher. That
 * way every exit reaches the registered callback, which applies the fade-out.
 */
package nl.obleria.npo.presentation.util

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.extensions.loadImageUrl
import app.ui.binding.PhotoViewerBinding

class FullscreenImageActivity : BaseHiltActivity() {

    private lateinit var binding: PhotoViewerBinding

    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling the callback before re-dispatching lets the dispatcher fall through to
                // the default back handling, which finishes the activity. If it stayed enabled,
                // the dispatch would call this callback again.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()

                overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }
        })
    }

    private fun onCloseClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the viewer rotate with the device to any orientation the user permits.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER

        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )

        binding = PhotoViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = Color.BLACK

        binding.materialButton.setOnClickListener(::onCloseClicked)

        val imageUrl = intent.getStringExtra("imageUrl")
        binding.imageView.loadImageUrl(imageUrl)

        registerBackCallback()
    }
}
