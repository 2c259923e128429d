/*
 * Shows an image from a content URI, lets the user rotate it by quarter turns, and sends it with
 * the typed text to the messenger. onCreate loads the "key_bitmap_uri" extra, and picker results
 * reach loadBitmap through onImageSelected. Rotating and sending both act on currentBitmap, which
 * loadBitmap and onRotateClicked replace, recycling the old bitmap. Sending caches the bitmap,
 * passes its URI string to the sender and closes the activity.
 */
package nl.obleria.npo.presentation.messenger.gallery

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import jp.wasabeef.blurry.Blurry
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.SearchBarBinding
import app.fullscreen.ImageCache
import logging.Logger
import messenger.MessengerPhotoSender
import nl.obleria.npo.presentation.util.Util
import app.resources.ColorIds
import app.resources.StringIds
import java.io.FileNotFoundException
import java.io.InputStream
import javax.inject.Inject

class GalleryActivity : BaseGalleryActivity() {

    @Inject
    lateinit var sendPhotoMessageToMessenger: MessengerPhotoSender
    private lateinit var binding: SearchBarBinding
    /**
     * Null until a decode succeeds, and null again after a failed decode, so each action checks it
     * first.
     */
    private var currentBitmap: Bitmap? = null

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts; a cancelled pick delivers a null uri.
     */
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        onImageSelected(uri)
    }

    private fun applyPalette(bitmap: Bitmap) {
        // Blurs asynchronously with radius 16 after downsampling by 24, tints with the palette
        // color and fades into leftIcon over 500 ms.
        Blurry.with(this)
            .async()
            .animate(500)
            .radius(16)
            .sampling(24)
            .color(ContextCompat.getColor(this, ColorIds.paletteColor))
            .from(bitmap)
            .into(binding.leftIcon)
    }

    private fun showErrorSnackbar() {
        Snackbar.make(binding.root, StringIds.imageError, Snackbar.LENGTH_LONG).show()
    }

    private fun loadBitmap(uri: Uri) {
        try {
            // A missing file throws FileNotFoundException, caught below; a null stream leaves
            // currentBitmap null and takes the error branch.
            val imageStream: InputStream? = contentResolver.openInputStream(uri)
            val previousBitmap = currentBitmap
            // use closes the stream even if decoding throws; decodeStream returns null for data it
            // cannot decode.
            currentBitmap = imageStream?.use { BitmapFactory.decodeStream(it) }
            currentBitmap?.let {
                applyPalette(it)
                binding.bottomIcon.setImageBitmap(it)
            } ?: run {
                binding.bottomIcon.setImageBitmap(null)
                showErrorSnackbar()
            }
            // The old bitmap is only released once the new one has been decoded
            previousBitmap?.recycle()
        } catch (fileNotFound: FileNotFoundException) {
            showErrorSnackbar()
            Logger.error(fileNotFound, "APPJE Error while trying to get bitmap from uri")
        }
    }

    private fun onImageSelected(uri: Uri?) {
        uri?.let {
            loadBitmap(it)
        }
    }

    private fun setupClickListeners() {
        binding.rightIcon.setOnClickListener(::onBackClicked)
        binding.guideline.setOnClickListener(::onRotateClicked)
        binding.searchIcon.setOnClickListener(::onPickImageClicked)
        binding.clearButton.setOnClickListener(::onSendClicked)
    }

    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onRotateClicked(view: View) {
        // A 90° turn swaps the dimensions, so a 400x300 bitmap becomes 300x400; filtering smooths
        // the resampled pixels.
        val bitmap = currentBitmap ?: run {
            showErrorSnackbar()
            return
        }
        val matrix = Matrix().apply {
            postRotate(90f)
        }
        val rotatedBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
        binding.bottomIcon.setImageBitmap(rotatedBitmap)
        currentBitmap = rotatedBitmap
        // The source is recycled only after the view and field point at the rotated copy.
        bitmap.recycle()
    }

    private fun onPickImageClicked(view: View) {
        // The MIME filter limits the picker to images.
        imagePickerLauncher.launch("image/*")
    }

    private fun onSendClicked(view: View) {
        val bitmap = currentBitmap ?: run {
            showErrorSnackbar()
            return
        }
        val bitmapUri = ImageCache.saveBitmapToCache(this, bitmap)
        val text = binding.searchField.text.toString()

        // If caching yields no URI, nothing is sent and the activity stays open.
        bitmapUri?.let {
            Logger.debug("APPJE bitmap uri sent from gallery activity: $it")
            sendPhotoMessageToMessenger.send(it.toString(), text, true)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchBarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Util.configureActivity(this)
        setupClickListeners()
        val bitmapUri = intent.getStringExtra("key_bitmap_uri")?.toUri()

        // Without a URI extra there is nothing to show, so the error appears and the activity
        // closes.
        if (bitmapUri != null) {
            loadBitmap(bitmapUri)
        } else {
            showErrorSnackbar()
            finish()
        }
    }

    companion object
}
