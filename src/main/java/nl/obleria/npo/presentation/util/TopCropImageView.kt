/*
 * Image view that, when its scale type is MATRIX, scales the drawable uniformly so it covers the
 * padded area. No translation is applied, so the top-left stays anchored and any overflow is cut
 * from the right or the bottom. The matrix is recomputed in setFrame, before the new frame takes
 * effect, and again after layout.
 */
package nl.obleria.npo.presentation.util

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class TopCropImageView(
	context: Context,
	attrs: AttributeSet?,
) : AppCompatImageView(context, attrs) {

	private fun applyTopCropMatrix() {
		// Nothing to scale before an image is set
		val image = drawable ?: return
		val matrix: Matrix = imageMatrix
		val scale: Float

		val drawableWidth = width - paddingLeft - paddingRight
		val drawableHeight = height - paddingTop - paddingBottom
		val bitmapWidth = image.intrinsicWidth
		val bitmapHeight = image.intrinsicHeight

		// Aspect ratios are compared by cross-multiplying. For a 200x100 image in a 100x100 area,
		// 20000 is greater than 10000, so the image scales by height at 1.0 and the extra 100
		// pixels of width are cut on the right.
		if (bitmapWidth * drawableHeight > drawableWidth * bitmapHeight) {
			scale = drawableHeight / bitmapHeight.toFloat()
		} else {
			scale = drawableWidth / bitmapWidth.toFloat()
		}
		matrix.setScale(scale, scale)
		imageMatrix = matrix
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)
		if (scaleType == ScaleType.MATRIX) applyTopCropMatrix()
	}

	override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
		// width and height still hold the old frame here, because super.setFrame has not run yet;
		// onLayout recomputes the matrix with the new size.
		if (scaleType == ScaleType.MATRIX) applyTopCropMatrix()
		return super.setFrame(l, t, r, b)
	}
}
