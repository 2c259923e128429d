/*
 * Draws a circular progress pie: a rounded background rectangle, a stroked circle and a filled
 * wedge that starts at the top and grows clockwise. The constructor first builds the paints with
 * default values, then reads the styled stroke width, color and diameter, and copies those into
 * the paints. setProgress turns a percentage into degrees and animates the public sweepAngle
 * property from the previous target to the new one. Each animation frame invalidates the view, so
 * onDraw repaints using the current sweepAngle.
 */
package nl.obleria.npo.presentation.util

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import app.extensions.getThemeColor
import app.resources.AttrArrays
import app.resources.ColorIds
import app.resources.DimenResIds
import theme.ThemeAttrs

class PieProgressView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	private val backgroundPaint: Paint
	private val strokePaint: Paint
	private val arcPaint: Paint
	/**
	 * Progress is kept in percent, where 100 is a full circle; the range is not clamped.
	 */
	private var progress = 0f
	private var diameter = 100f
	private var strokeWidth = 10f
	private var color = context.getThemeColor(ThemeAttrs.highlightColor)
	private val cornerRadius = context.resources.getDimensionPixelSize(DimenResIds.pieProgressCornerRadius)

	// Animated by name through ObjectAnimator
	@Keep
	var sweepAngle = 0f

	init {
		// The paints take default color and strokeWidth now and are updated after the styled attributes below are read.
		strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
			style = Paint.Style.STROKE
			color = this@PieProgressView.color
			strokeWidth = this@PieProgressView.strokeWidth
		}
		arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
			style = Paint.Style.FILL
			color = this@PieProgressView.color
		}
		backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
			style = Paint.Style.FILL
			color =  context.getColor(ColorIds.pieProgressBackground)
		}
		attrs?.let {
			context.obtainStyledAttributes(it, AttrArrays.pieProgressView).apply {
				// When attributes are present, an unset stroke width becomes 20, not the field's
				// 10. Without attributes, the 10 stays.
				strokeWidth = getDimension(AttrArrays.pieProgressViewStrokeWidth, 20f)
				color = getColor(AttrArrays.pieProgressViewColor, color)
				diameter = getDimension(AttrArrays.pieProgressViewDiameter, 100f)
				recycle()
			}
		}
		strokePaint.color = color
		strokePaint.strokeWidth = strokeWidth
		arcPaint.color = color
	}

	/**
	 * Maps percent to degrees; for example, 25 gives 90 and 100 gives 360.
	 */
	private fun progressToAngle(progress: Float) = (progress * 3.6).toFloat()

	fun setProgress(progress: Float) {
		// The start angle comes from the previous target before it is overwritten, so a new
		// animation starts at the last requested angle rather than the angle currently drawn.
		val startAngle = progressToAngle(this.progress)
		this.progress = progress
		sweepAngle = progressToAngle(progress)

		// ObjectAnimator finds sweepAngle by its setter name and writes it on every frame. Its
		// first frame resets the value just assigned back to startAngle.
		ObjectAnimator.ofFloat(this, "sweepAngle", startAngle, sweepAngle).apply {
			duration = 1000
			addUpdateListener { invalidate() }
			start()
		}
	}

	override fun onDraw(canvas: Canvas) {
		val centerX = width / 2f
		val centerY = height / 2f
		// The radius comes from the styled diameter, not from the view size, so the pie stays the
		// same size however large the view is.
		val radius = diameter / 2
		val saveCount = canvas.save()
		canvas.drawRoundRect(
			0f, 0f, width.toFloat(), height.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(),
			backgroundPaint
		)

		canvas.drawCircle(centerX, centerY, radius, strokePaint)
		// Android angles start at three o'clock, so 270 is twelve o'clock. Passing true for
		// useCenter fills a wedge through the center instead of drawing only the arc.
		canvas.drawArc(
			centerX - radius,
			centerY - radius,
			centerX + radius,
			centerY + radius,
			270f,
			sweepAngle,
			true,
			arcPaint
		)
		canvas.restoreToCount(saveCount)
	}
}
