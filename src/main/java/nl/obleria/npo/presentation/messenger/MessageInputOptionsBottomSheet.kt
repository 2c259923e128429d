/*
 * Bottom sheet for attaching a photo to a message, either by taking one with the camera or by
 * picking an image. A camera tap first checks the permission and then opens CameraActivity. That
 * activity returns an image uri and an optional caption, which go to the activity-scoped
 * MessengerViewModel as a photo message. A picked image is not sent from here; its uri is handed
 * to GalleryActivity.
 */
package nl.obleria.npo.presentation.messenger

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import app.messages.ui.HiltMessageInputOptionsSheet
import app.extensions.hasPermission
import logging.Logger
import nl.obleria.npo.presentation.databinding.BottomSheetMessagingAddOptionsBinding
import nl.obleria.npo.presentation.messenger.camera.CameraActivity
import nl.obleria.npo.presentation.messenger.gallery.GalleryActivity
import nl.obleria.npo.presentation.util.viewBinding
import resources.LayoutIds
import app.resources.StringIds

class MessageInputOptionsBottomSheet : HiltMessageInputOptionsSheet() {
    override val layoutId = LayoutIds.bottomSheetMessagingAddOptions

    private val binding by viewBinding(BottomSheetMessagingAddOptionsBinding::bind)
    /**
     * Scoped to the host activity, so this sheet sends through the same view model instance the
     * activity holds.
     */
    private val viewModel: MessengerViewModel by activityViewModels()

    /**
     * The launchers are registered as field initializers because the Activity Result API requires
     * registration before the fragment is started. A denied permission just leaves the sheet open.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onCameraPermissionResult)

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), ::onGalleryResult)

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCameraResult)

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") v: View) {
        dismiss()
    }

    private fun onCameraClick(@Suppress("UNUSED_PARAMETER") v: View) {
        requestCameraPermission()
    }

    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            openCamera()
        }
    }

    /**
     * The checks run in order. If the permission is already granted, the camera opens directly. If
     * the system suggests a rationale, the view model shows a dialog instead of asking again.
     * Otherwise the runtime request is launched, and its answer arrives in
     * onCameraPermissionResult.
     */
    private fun requestCameraPermission() {
        when {
            requireContext().hasPermission(Manifest.permission.CAMERA) -> openCamera()
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ->
            viewModel.showPermissionDialog(requireContext(), Manifest.permission.CAMERA)
            Manifest.permission.CAMERA == Manifest.permission.CAMERA ->
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun onGalleryClick(@Suppress("UNUSED_PARAMETER") v: View) {
        galleryLauncher.launch("image/*")
    }

    private fun openCamera() {
        cameraLauncher.launch(CameraActivity.newIntent(requireContext()))
    }

    /**
     * Only a successful result with a non-blank uri sends a message and closes the sheet. A
     * cancelled or uri-less result leaves the sheet open.
     */
    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val bitmapUri = result.data?.getStringExtra("key_bitmap_uri")
            Logger.log("APPJE bitmap uri sent from camera activity: $bitmapUri")
            if (bitmapUri.isNullOrBlank()) {
                return
            }
            viewModel.sendPhotoMessage(
                bitmapUri,
                result.data?.getStringExtra("key_subtitle_text") ?: "",
                isFromCameraUsage = true
            )
            dismiss()
        }
    }

    /**
     * A null uri means the picker closed without a choice, so the sheet stays open.
     */
    private fun onGalleryResult(uri: Uri?) {
        Logger.log("APPJE uri sent from gallery: $uri")
        if (uri == null) {
            return
        }
        startActivity(Intent(requireContext(), GalleryActivity::class.java).apply {
            putExtra("key_bitmap_uri", uri.toString())
        })
        // Allowing state loss stops the dismiss from throwing if state was already saved.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.title.text = getString(StringIds.messagingAddOptionsTitle)

        binding.header.closeButton.setOnClickListener(::onCloseClick)
        binding.cameraButton.setOnClickListener(::onCameraClick)
        binding.galleryButton.setOnClickListener(::onGalleryClick)
    }
}
