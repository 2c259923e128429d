/*
 * Runs a full-screen camera screen that captures a photo or loads one from a picked file, shows it
 * over a blurred copy for rotating and captioning, and returns it to the caller as a cached image
 * URI plus caption text. The Fotoapparat instance is built in onCreate from latestConfiguration,
 * started in onStart and leaving preview, and stopped in onStop, on entering preview and before
 * file picking. currentBitmap holds the image being edited; decoding, capture and rotation each
 * produce a new bitmap and recycle the one it replaces or was derived from. Two state flows record
 * the flash and lens toggles, and observers turn them into content descriptions for those buttons.
 */
package nl.obleria.npo.presentation.messenger.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.log.logcat
import io.fotoapparat.log.loggers
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.selector.back
import io.fotoapparat.selector.front
import io.fotoapparat.selector.off
import io.fotoapparat.selector.torch
import jp.wasabeef.blurry.Blurry
import java.io.FileNotFoundException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ui.binding.CameraScreenBinding
import logging.Logger2
import app.resources.ColorIds
import app.resources.DrawableResIds
import app.resources.StringIds
import app.fullscreen.ImageCache
import nl.obleria.npo.presentation.extension.hideIme
import nl.obleria.npo.presentation.util.Util

internal class CameraActivity : AppCompatActivity() {
    /**
     * Flash state; the toggle handler reads it to pick the next flash mode and flips it
     * afterwards.
     */
    private val flashOn = MutableStateFlow(value = false)
    /**
     * Starts false while the back lens is active; the switch handler picks the front lens when it
     * is false and the back lens when it is true, then flips it, so it is true while the front
     * lens is in use.
     */
    private val autoFocusOn = MutableStateFlow(value = false)

    private lateinit var fotoApparat: Fotoapparat
    private lateinit var binding: CameraScreenBinding

    private var isPhotoTaken: Boolean = false
    /**
     * Picture size: keep candidates whose height is within 1000..2000 inclusive, fall back to the
     * full list if none qualify, then take the one with the largest area; an empty list yields null.
     */
    private var latestConfiguration = CameraConfiguration.default().copy(
        flashMode = off(),
        pictureResolution = {
            filter { it.height in 1000..2000 }
                .ifEmpty { this }
                .maxByOrNull { it.area }
        }
    )
    /**
     * Image currently shown in preview; send force-unwraps it, so it must be set before the send
     * button can be tapped.
     */
    private var currentBitmap: Bitmap? = null
    /**
     * Pending hide action for the flash notice, kept so a later toggle can cancel it.
     */
    private var flashHideRunnable: Runnable? = null
    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity reaches STARTED. The GetContent contract yields null when the user
     * cancels, and nothing is loaded then.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { loadBitmapFromUri(it) }
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, CameraActivity::class.java)
    }

    /**
     * Binding must be inflated before initCamera, which needs binding.cameraView; the camera
     * itself is only started later in onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Util.configureActivity(this)
        initCamera()
        setupObservers()
        setOnClickListeners()
    }

    /**
     * Ties the camera to the visible lifecycle; it is started here even if a photo preview was
     * showing when the activity was stopped.
     */
    override fun onStart() {
        super.onStart()
        fotoApparat.start()
    }

    override fun onStop() {
        fotoApparat.stop()
        super.onStop()
    }

    private fun initCamera() {
        fotoApparat = Fotoapparat(
            context = this,
            view = binding.cameraView,
            scaleType = ScaleType.CenterCrop,
            lensPosition = back(),
            cameraConfiguration = latestConfiguration,
            logger = loggers(logcat()),
            cameraErrorCallback = { error -> Logger2.e(error, "Camera error encountered.") },
        )
    }

    private fun showError() {
        Snackbar.make(
            binding.controlsLayout,
            StringIds.imageError,
            Snackbar.LENGTH_LONG,
        ).show()
    }

    private fun showPhotoPreview(bitmap: Bitmap) {
        animateVisibility(binding.take, View.GONE)
        animateVisibility(binding.loading, View.GONE)
        animateVisibility(binding.selectFile, View.GONE)
        animateVisibility(binding.switchCamera, View.GONE)
        animateVisibility(binding.toggleFlash, View.GONE)
        animateVisibility(binding.subtitleInput, View.VISIBLE)
        binding.subtitleInput.setText(null)
        animateVisibility(binding.send, View.VISIBLE)
        animateVisibility(binding.imageDestroy, View.VISIBLE)
        animateVisibility(binding.imageRotate, View.VISIBLE)

        applyBlurBackground(bitmap)
        binding.photoTaken.setImageBitmap(bitmap)

        animateVisibility(binding.blurredBg, View.VISIBLE)
        animateVisibility(binding.photoTaken, View.VISIBLE)
        isPhotoTaken = true
        fotoApparat.stop()
    }

    /**
     * Decoding returns null for data that is not an image, which shows the error instead of the
     * preview. The previous bitmap is recycled only after the new one has been decoded and handed
     * to the preview, so the ImageView never draws a recycled bitmap. Only FileNotFoundException
     * is caught.
     */
    private fun loadBitmapFromUri(uri: Uri) {
        try {
            val inputStream = contentResolver.openInputStream(uri)
            val oldBitmap = currentBitmap
            currentBitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            currentBitmap?.let(::showPhotoPreview) ?: showError()
            oldBitmap?.recycle()
        } catch (e: FileNotFoundException) {
            showError()
            Logger2.e(e, "Error while trying to get bitmap from uri")
        }
    }

    /**
     * Blurs the bitmap asynchronously into blurredBg with a 500 ms fade, tinted with the overlay
     * colour.
     */
    private fun applyBlurBackground(bitmap: Bitmap) {
        Blurry.with(this)
            .async()
            .animate(500)
            .radius(16)
            .sampling(24)
            .color(ContextCompat.getColor(this, ColorIds.blurOverlay))
            .from(bitmap)
            .into(binding.blurredBg)
    }

    private fun setOnClickListeners() {
        binding.overlayImage.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.toggleFlash.setOnClickListener {
            // The mode is chosen from the state before this click: false gives torch, true gives
            // off.
            latestConfiguration = latestConfiguration.copy(
                flashMode = if (flashOn.value) {
                    off()
                } else {
                    torch()
                }
            )
            fotoApparat.updateConfiguration(latestConfiguration)
            // Text and icon describe the state being switched to, hence the negation.
            val messageResId = if (!flashOn.value) {
                binding.toggleFlash.setImageResource(DrawableResIds.flashOnIcon)
                StringIds.flashOnMessage
            } else {
                binding.toggleFlash.setImageResource(DrawableResIds.flashOffIcon)
                StringIds.flashOffMessage
            }
            binding.flashNotification.setText(messageResId)
            val notificationView = binding.flashNotification
            // Cancels an earlier delayed hide so it cannot fade out this newer message before its
            // full 1200 ms.
            notificationView.removeCallbacks(flashHideRunnable)
            animateVisibility(notificationView, View.VISIBLE) {
                postDelayedHide(notificationView)
            }
            lifecycleScope.launch {
                flashOn.emit(!flashOn.value)
            }
        }

        binding.switchCamera.setOnClickListener {
            fotoApparat.switchTo(
                if (autoFocusOn.value) {
                    back()
                } else {
                    front()
                },
                latestConfiguration,
            )
            lifecycleScope.launch {
                autoFocusOn.emit(!autoFocusOn.value)
            }
        }

        // The take button is hidden while capturing so a second tap cannot start another capture;
        // a null result restores it and hides the spinner.
        binding.take.setOnClickListener {
            animateVisibility(binding.loading, View.VISIBLE)
            animateVisibility(binding.take, View.GONE)
            fotoApparat
                .takePicture()
                .toBitmap()
                .whenAvailable {
                    if (it == null) {
                        showError()
                        animateVisibility(binding.loading, View.GONE)
                        animateVisibility(binding.take, View.VISIBLE)
                        return@whenAvailable
                    }

                    // Matrix steps apply in order: when autoFocusOn is false the image is mirrored
                    // horizontally first, then rotated 90 degrees. A 1920x1080 capture comes out
                    // as 1080x1920.
                    val matrix = Matrix()
                    if (!autoFocusOn.value) {
                        matrix.postScale(-1f, 1f)
                    }
                    matrix.postRotate(90f)

                    val oldBitmap = it.bitmap
                    val newBitmap = Bitmap.createBitmap(
                        oldBitmap,
                        0,
                        0,
                        oldBitmap.width,
                        oldBitmap.height,
                        matrix,
                        true
                    )
                    // The raw camera bitmap is no longer needed once the transformed copy exists.
                    oldBitmap.recycle()
                    showPhotoPreview(newBitmap)
                    currentBitmap = newBitmap
                }
        }

        binding.imageDestroy.setOnClickListener {
            leaveEditingMode()
        }

        // Each tap rotates by another 90 degrees and swaps width and height; four taps restore the
        // original orientation. The new bitmap is set on the ImageView before the old one is
        // recycled.
        binding.imageRotate.setOnClickListener {
            currentBitmap?.let {
                val matrix = Matrix()
                matrix.postRotate(90f)
                val newBitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                binding.photoTaken.setImageBitmap(newBitmap)
                currentBitmap = newBitmap
                it.recycle()
            } ?: showError()
        }

        binding.selectFile.setOnClickListener {
            // Stopping here frees the camera while the picker is open; once a picked image
            // decodes, showPhotoPreview stops it again.
            fotoApparat.stop()
            pickImageLauncher.launch("image/*")
        }

        binding.send.setOnClickListener {
            // Hiding send first blocks a second tap while the bitmap is being written to the
            // cache.
            animateVisibility(binding.send, View.GONE)
            val imageUri = ImageCache.saveBitmapToCache(this, currentBitmap!!)
            val intent = Intent().apply {
                // The caller reads the caption and the cached image URI under these two keys.
                putExtra("key_subtitle_text", binding.subtitleInput.text.toString())
                putExtra("key_bitmap_uri", imageUri)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    // Hides the flash notification again after a short delay
    private fun postDelayedHide(notificationView: View) {
        // After 1200 ms the notice fades out unless a later toggle removes this runnable first.
        val hide = Runnable {
            animateVisibility(notificationView, View.GONE)
        }
        flashHideRunnable = hide
        notificationView.postDelayed(
            hide,
            1200,
        )
    }

    /**
     * Restarts the camera and swaps the preview controls back for the capture controls; the
     * ImageView is cleared only after its fade-out ends, so the image stays visible while fading.
     */
    private fun leaveEditingMode() {
        binding.root.hideIme()
        isPhotoTaken = false
        fotoApparat.start()
        animateVisibility(binding.take, View.VISIBLE)
        animateVisibility(binding.selectFile, View.VISIBLE)
        animateVisibility(binding.switchCamera, View.VISIBLE)
        animateVisibility(binding.toggleFlash, View.VISIBLE)
        animateVisibility(binding.subtitleInput, View.GONE)
        animateVisibility(binding.send, View.GONE)
        animateVisibility(binding.imageDestroy, View.GONE)
        animateVisibility(binding.imageRotate, View.GONE)
        animateVisibility(binding.blurredBg, View.GONE)
        animateVisibility(binding.photoTaken, View.GONE) {
            binding.photoTaken.setImageBitmap(null)
        }
    }

    // Fades the view in or out; when fading out, the view is set to GONE once the animation ends
    private fun animateVisibility(view: View, visibility: Int, action: (() -> Unit)? = null) {
        // Cancelling first stops a fade-out in progress from running its end action, which would
        // otherwise set the view to GONE after a fade-in had begun; ViewPropertyAnimator runs end
        // actions only when an animation ends normally.
        view.animate().cancel()
        if (visibility == View.VISIBLE) {
            // A view that is already visible, even mid-fade, fades from its current alpha rather
            // than jumping to 0.
            if (view.visibility == View.GONE) {
                view.alpha = 0f
                view.visibility = View.VISIBLE
            }
            view.animate().alpha(1f).setDuration(400L).withEndAction {
                action?.invoke()
            }
                .start()
        } else {
            view.animate().alpha(0f).setDuration(400L).withEndAction {
                view.visibility = View.GONE
                action?.invoke()
            }.start()
        }
    }

    /**
     * Observers are bound to this activity's lifecycle; distinctUntilChanged skips repeated
     * values, so content descriptions change only when a state actually flips.
     */
    private fun setupObservers() {
        flashOn
            .asLiveData()
            .distinctUntilChanged()
            .observe(this) { isFlashOn ->
                val descriptionMessage = if (isFlashOn) {
                    StringIds.flashOnMessage
                } else {
                    StringIds.flashOffMessage
                }
                binding.toggleFlash.contentDescription = binding.root.context.getString(descriptionMessage)
            }

        autoFocusOn
            .asLiveData()
            .distinctUntilChanged()
            .observe(this) { isFocusOn ->
                val descriptionMessage = if (isFocusOn) {
                    StringIds.switchCameraOnDescription
                } else {
                    StringIds.switchCameraOffDescription
                }
                binding.switchCamera.contentDescription = binding.root.context.getString(descriptionMessage)
            }
    }
}
