// Stand-in for the Fotoapparat camera (not served by any registry). A camera is a device, so this one
// has two pretend lenses: the back lens (flash off, on or torch; 640x480 to 4032x3024) and the front lens
// (no flash; 640x480 and 1280x720). The selectors pick the lens, flash and picture size as with a real
// camera, and a picture is a plain generated bitmap of the chosen size in one colour (lighter with flash).
package io.fotoapparat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.LensPosition
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.LensPositionSelector
import io.fotoapparat.view.CameraView

class Fotoapparat(
    context: Context,
    private val view: CameraView,
    scaleType: ScaleType,
    private var lensPosition: LensPositionSelector,
    private var cameraConfiguration: CameraConfiguration,
    private val logger: Logger,
    private val cameraErrorCallback: (CameraException) -> Unit,
) {
    private var lens: LensPosition? = null

    fun start() {
        lens = LensPosition.values().asIterable().lensPosition()
        if (lens == null) {
            cameraErrorCallback(CameraException("No lens matches the selector"))
            return
        }
        logger.log("Camera started: $lens")
        view.setBackgroundColor(colour())
    }

    fun stop() {
        if (lens != null) logger.log("Camera stopped")
        lens = null
        view.setBackgroundColor(Color.BLACK)
    }

    fun updateConfiguration(configuration: CameraConfiguration) {
        cameraConfiguration = configuration
        if (lens != null) view.setBackgroundColor(colour())
    }

    fun switchTo(lensPosition: LensPositionSelector, cameraConfiguration: CameraConfiguration) {
        this.lensPosition = lensPosition
        this.cameraConfiguration = cameraConfiguration
        if (lens != null) start()
    }

    /** A picture from the running lens; none when the camera is stopped or no size matches. */
    fun takePicture(): PhotoResult {
        val lens = lens
        val size = lens?.let { resolutions.getValue(it).asIterable().(cameraConfiguration.pictureResolution)() }
        val colour = colour()
        return PhotoResult {
            size?.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) } }
                .also { logger.log("Picture taken: ${size ?: "none"}") }
        }
    }

    private fun colour(): Int {
        val lens = lens ?: return Color.BLACK
        val flash = flashModes.getValue(lens).asIterable().(cameraConfiguration.flashMode)() ?: Flash.Off
        val base = if (lens == LensPosition.Back) Color.rgb(90, 110, 130) else Color.rgb(130, 110, 90)
        return if (flash == Flash.Off) base else Color.rgb(Color.red(base) + 80, Color.green(base) + 80, Color.blue(base) + 80)
    }

    private companion object {
        val resolutions = mapOf(
            LensPosition.Back to listOf(Resolution(640, 480), Resolution(1280, 720), Resolution(1920, 1080), Resolution(4032, 3024)),
            LensPosition.Front to listOf(Resolution(640, 480), Resolution(1280, 720)),
        )
        val flashModes = mapOf(
            LensPosition.Back to listOf(Flash.Off, Flash.On, Flash.Torch),
            LensPosition.Front to listOf(Flash.Off),
        )
    }
}
