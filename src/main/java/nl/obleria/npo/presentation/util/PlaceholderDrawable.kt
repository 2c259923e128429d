/*
 * Placeholder drawable that fills the canvas with a solid color and centers a tinted placeholder
 * icon at a fixed square size. Type picks the default or the big variant of the icon size, icon
 * tint and fill color. All three are resolved once in the constructor. Alpha and color filter
 * requests are ignored, and the drawable always reports itself as opaque.
 */
package nl.obleria.npo.presentation.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.resources.ColorIds
import app.resources.DimenResIds
import app.resources.DrawableResIds

class PlaceholderDrawable(
	context: Context,
	private val type: Type = Type.DEFAULT,
) : Drawable() {

	enum class Type {
		BIG,
		DEFAULT
	}

	private val icon: Drawable
	private val iconColor: Int
	private val width: Int
	private val height: Int

	init {
		// The non-null assertion throws if the icon resource cannot be loaded.
		icon = ContextCompat.getDrawable(context, DrawableResIds.placeholderIcon)!!
		height = when (type) {
			Type.DEFAULT -> context.resources.getDimensionPixelOffset(DimenResIds.placeholderIconSizeDefault)
			Type.BIG -> context.resources.getDimensionPixelOffset(DimenResIds.placeholderIconSizeBig)
		}
		// The icon is always square, with its side taken from the size dimension.
		width = height
		val iconColorOverlay = when (type) {
			Type.DEFAULT -> ContextCompat.getColor(context, ColorIds.placeholderIconDefault)
			Type.BIG -> ContextCompat.getColor(context, ColorIds.placeholderIconBig)
		}
		// SRC_ATOP paints the overlay color only where the icon has pixels, so the icon keeps its
		// shape but takes the tint.
		icon.setColorFilter(
			BlendModeColorFilterCompat.createBlendModeColorFilterCompat(iconColorOverlay, BlendModeCompat.SRC_ATOP)
		)
		// iconColor holds the fill that draw paints behind the icon, not the icon tint.
		iconColor = ContextCompat.getColor(
			context, when (type) {
			Type.DEFAULT -> ColorIds.placeholderBackgroundDefault
			Type.BIG -> ColorIds.placeholderBackgroundBig
        })
	}

	override fun draw(canvas: Canvas) {
		canvas.drawColor(iconColor)
		// Centers the icon: with a bounds width of 300 and an icon size of 100, left is 100 and
		// right is 200. If the bounds are smaller than the icon, left goes negative and the icon
		// spills past the edges.
		val left = (bounds.width() - width) / 2
		val right = bounds.width() - left
		val top = (bounds.height() - height) / 2
		val bottom = bounds.height() - top
		icon.setBounds(left, top, right, bottom)
		icon.draw(canvas)
	}

	override fun getOpacity(): Int {
		return PixelFormat.OPAQUE
	}

	override fun setAlpha(alpha: Int) {
	}

	override fun setColorFilter(colorFilter: ColorFilter?) {
	}
}
