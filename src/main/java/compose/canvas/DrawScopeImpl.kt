/*
 * Implements Compose's DrawScope by sending each draw call to whatever Canvas drawParams holds at
 * that moment, with a Paint set up for that call. Two cached paints, one for fill and one for
 * stroke, are reused by every draw. resolvePaint picks one of them by DrawStyle, and the apply
 * helpers then write color or brush, shader, filter, blend mode and filter quality before the
 * paint reaches the canvas. Density, layout direction, canvas and size live in the mutable
 * DrawParams, which drawContext reads and writes, so the canvas and size must be set before
 * drawing. Brush draws and drawImage go through applyFillPaint, and Color draws go through
 * applyStrokePaint.
 */
package compose.canvas

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DefaultDensity
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.graphics.drawscope.EmptyCanvas
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.asDrawTransform
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class DrawScopeImpl : DrawScope {

    /**
     * Public and mutable, this is the one place that density, layoutDirection, canvas and size
     * come from, both for the getters below and for drawContext.
     */
    val drawParams = DrawParams()

    /** Paint instances are initialized lazily so we don't allocate them if unused */
    private var strokePaint: Paint? = null
    private var fillPaint: Paint? = null

    /**
     * Fill gets the fill paint. A Stroke gets the stroke paint with five values copied from the
     * style. Any other style throws.
     */
    private fun resolvePaint(style: DrawStyle): Paint {
        // The same paint instance comes back for each kind on every call, so anything written here
        // stays in place for the next draw that uses that paint.
        return when (style) {
            // Fill is matched by equality as a single object, while Stroke is matched by type
            // because each Stroke instance carries its own width, cap, miter, join and path
            // effect.
            Fill -> getFillPaint()
            is Stroke -> {
                getStrokePaint().apply {
                    // Each value is written only when it differs from what the paint currently
                    // holds.
                    if (strokeWidth != style.width) {
                        strokeWidth = style.width
                    }
                    if (strokeCap != style.cap) {
                        strokeCap = style.cap
                    }
                    if (strokeMiterLimit != style.miter) {
                        strokeMiterLimit = style.miter
                    }
                    if (strokeJoin != style.join) {
                        strokeJoin = style.join
                    }
                    if (pathEffect != style.pathEffect) {
                        pathEffect = style.pathEffect
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Serves the Color-based draws, but the paint is still chosen by style, so a Fill style here
     * yields the fill paint. No caller in this class passes filterQuality, so these draws always
     * leave the paint at DrawScope.DefaultFilterQuality.
     */
    private fun applyStrokePaint(
        color: Color,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode,
        filterQuality: FilterQuality = DrawScope.DefaultFilterQuality
    ): Paint {
        return resolvePaint(style).apply {
            // The caller's alpha is folded into the color itself rather than written to the paint
            // as a separate value.
            val modulatedColor = scaleAlpha(color, alpha)
            if (this.color != modulatedColor) {
                this.color = modulatedColor
            }
            // The paint is shared, so the shader is reset to null to keep state from an earlier
            // draw from carrying over.
            if (shader != null) {
                shader = null
            }
            // A null colorFilter is written too, so a filter left behind by an earlier draw is
            // cleared.
            if (this.colorFilter != colorFilter) {
                this.colorFilter = colorFilter
            }
            if (this.blendMode != blendMode) {
                this.blendMode = blendMode
            }
            if (this.filterQuality != filterQuality) {
                this.filterQuality = filterQuality
            }
        }
    }

    /**
     * With a brush, the brush writes its own shader or color into the paint, sized to the scope's
     * size (drawParams.size through drawContext) rather than to the shape being drawn. Without a
     * brush, the shader is cleared and the color is fixed to black at the given alpha. drawImage
     * is the caller that takes this path.
     */
    private fun applyFillPaint(
        brush: Brush?,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode,
        filterQuality: FilterQuality = DrawScope.DefaultFilterQuality
    ): Paint {
        return resolvePaint(style).apply {
            if (brush != null) {
                // applyTo receives the caller's alpha, so the brush folds alpha into the paint
                // itself and this branch never writes alpha directly.
                brush.applyTo(this@DrawScopeImpl.size, this, alpha)
            } else {
                if (shader != null) {
                    shader = null
                }
                // Color is written before alpha because a Color carries its own alpha. For
                // example, a paint left at black with alpha 0.5 is not equal to Color.Black, so it
                // is reset to opaque and then given the new alpha.
                if (this.color != Color.Black) {
                    this.color = Color.Black
                }
                if (this.alpha != alpha) {
                    this.alpha = alpha
                }
            }
            if (this.colorFilter != colorFilter) {
                this.colorFilter = colorFilter
            }
            if (this.blendMode != blendMode) {
                this.blendMode = blendMode
            }
            if (this.filterQuality != filterQuality) {
                this.filterQuality = filterQuality
            }
        }
    }

    // Returns the color with its alpha multiplied by the given alpha
    private fun scaleAlpha(color: Color, alpha: Float): Color {
        // At alpha 1.0 the color comes back unchanged. Otherwise the color's alpha is scaled, so
        // 0.8 at alpha 0.5 gives 0.4.
        return if (alpha == 1.0f) color else color.copy(alpha = color.alpha * alpha)
    }

    /**
     * Created on first use and cached. The style is set only at creation, and later calls return
     * the cached paint without resetting it.
     */
    private fun getFillPaint(): Paint {
        return fillPaint ?: Paint().apply {
            style = PaintingStyle.Fill
        }.also { fillPaint = it }
    }

    /**
     * Works like getFillPaint but with the Stroke style. Width, cap, miter, join and path effect
     * keep Paint's defaults until resolvePaint writes them.
     */
    private fun getStrokePaint(): Paint {
        return strokePaint ?: Paint().apply {
            style = PaintingStyle.Stroke
        }.also { strokePaint = it }
    }

    /**
     * Read from drawParams.density on every access, so replacing the density takes effect on the
     * next read without rebuilding the scope.
     */
    override val fontScale: Float
        get() = drawParams.density.fontScale

    override val layoutDirection: LayoutDirection
        get() = drawParams.layoutDirection

    override val density: Float
        get() = drawParams.density.density

    /**
     * Always the same object, whose size and canvas pass straight through to drawParams.
     */
    override val drawContext: DrawContext
        get() = drawContext0

    override fun drawPath(
        path: Path,
        brush: Brush,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawPath(
            path,
            applyFillPaint(brush, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * The brush is sized to the scope, not to this rect, as described for applyFillPaint.
     */
    override fun drawRect(
        brush: Brush,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        // Edges are start plus extent: x=10 and y=20 with width 30 and height 40 give 10, 20, 40, 60.
        drawParams.canvas.drawRect(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            applyFillPaint(brush, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * Center and radius are passed through unchanged. A Stroke style draws an outline and Fill
     * draws a solid disc.
     */
    override fun drawCircle(
        color: Color,
        radius: Float,
        center: Offset,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawCircle(
            center,
            radius,
            applyStrokePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    override fun drawRect(
        color: Color,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawRect(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            applyStrokePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    override fun drawPath(
        path: Path,
        color: Color,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawPath(
            path,
            applyStrokePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * This is the only draw here that passes filterQuality on to the paint. The source region is
     * given by srcOffset and srcSize in image pixels, and the target region by dstOffset and
     * dstSize.
     */
    override fun drawImage(
        image: ImageBitmap,
        srcOffset: IntOffset,
        srcSize: IntSize,
        dstOffset: IntOffset,
        dstSize: IntSize,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode,
        filterQuality: FilterQuality
    ) {
        drawParams.canvas.drawImageRect(
            image,
            srcOffset,
            srcSize,
            dstOffset,
            dstSize,
            applyFillPaint(null, style, alpha, colorFilter, blendMode, filterQuality)
        )
    }

    /**
     * cornerRadius.x and cornerRadius.y are separate horizontal and vertical radii, so
     * CornerRadius(8f, 4f) gives corners 8 wide and 4 tall.
     */
    override fun drawRoundRect(
        brush: Brush,
        topLeft: Offset,
        size: Size,
        cornerRadius: CornerRadius,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawRoundRect(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            cornerRadius.x,
            cornerRadius.y,
            applyFillPaint(brush, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * Unlike the brush variant, this overload takes style before alpha, so positional calls must
     * follow this order.
     */
    override fun drawRoundRect(
        color: Color,
        topLeft: Offset,
        size: Size,
        cornerRadius: CornerRadius,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawRoundRect(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            cornerRadius.x,
            cornerRadius.y,
            applyStrokePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * The arc lies on the oval bounded by topLeft and size. With startAngle 0, sweepAngle 90 and
     * useCenter true, the canvas draws a quarter wedge closed through the oval's center.
     */
    override fun drawArc(
        color: Color,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawArc(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            startAngle,
            sweepAngle,
            useCenter,
            applyStrokePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * A mutable holder whose componentN functions allow destructuring as val (density, direction,
     * canvas, size). equals and hashCode read the current vars, so the hash changes whenever a
     * field is set.
     */
    class DrawParams(
        density: Density = DefaultDensity,
        layoutDirection: LayoutDirection = LayoutDirection.Ltr,
        canvas: Canvas = EmptyCanvas(),
        size: Size = Size.Zero
    ) {
        var density: Density = density

        var layoutDirection: LayoutDirection = layoutDirection

        var canvas: Canvas = canvas

        var size: Size = size

        operator fun component1(): Density = density

        operator fun component2(): LayoutDirection = layoutDirection

        operator fun component3(): Canvas = canvas

        operator fun component4(): Size = size

        /**
         * Fields are folded in the same order that equals compares them. With field hashes 1, 2, 3
         * and 4, the steps give 33, then 1026, then 31810.
         */
        override fun hashCode(): Int {
            var result = density.hashCode()
            result = 31 * result + layoutDirection.hashCode()
            result = 31 * result + canvas.hashCode()
            result = 31 * result + size.hashCode()
            return result
        }

        /**
         * The canvas counts as equal only by Canvas.equals, so two params on different canvas
         * objects differ even when every other field matches.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DrawParams) return false

            if (density != other.density) return false
            if (layoutDirection != other.layoutDirection) return false
            if (canvas != other.canvas) return false
            if (size != other.size) return false

            return true
        }

        override fun toString(): String =
            "DrawParams(" +
                    "density=$density, " +
                    "layoutDirection=$layoutDirection, " +
                    "canvas=$canvas, " +
                    "size=$size)"
    }

    /**
     * Size and canvas live in drawParams, so setting the size changes the size seen by every later
     * draw and by the scope's size.
     */
    private val drawContext0 = object : DrawContext {
        // Created once with this context and returned by every transform read.
        override val transform: DrawTransform = asDrawTransform()

        override var size: Size
            get() = drawParams.size
            set(value) {
                // The label this@DrawScopeImpl points to the same drawParams that the getter
                // reads, since the anonymous context has none of its own.
                this@DrawScopeImpl.drawParams.size = value
            }

        override var canvas: Canvas
            get() = drawParams.canvas
            set(value) {
                // Every draw reads drawParams.canvas at call time, so setting it here redirects
                // all later draws.
                drawParams.canvas = value
            }
    }
}
