package compose.canvas

import androidx.compose.ui.unit.LayoutDirection
import v0.l_2
import app.graphics.a1_2
import app.graphics.c1_2
import app.graphics.j4_2
import app.graphics.k1_2
import app.graphics.k4_2
import app.graphics.l1_2
import app.graphics.l3_2
import app.graphics.o0_2
import app.graphics.o3_2
import app.graphics.v3_2
import app.graphics.w0_2
import app.graphics.w3_2
import app.graphics.x3_2
import compose.canvas.b_2
import compose.canvas.d_2
import compose.canvas.e_2
import compose.canvas.f_2
import compose.canvas.g_2
import compose.canvas.h_2
import compose.canvas.i_2
import compose.canvas.j_2

/**
 * Draws onto drawParams.canvas and reuses at most one fill paint and one stroke paint. Every draw
 * call reconfigures the shared paint, so a paint from these helpers is valid only until the next
 * draw call.
 */
class DrawScopeImpl : e_2 {

    val drawParams = DrawParams()

    /** Paint instances are initialized lazily so we don't allocate them if unused */
    private var strokePaint: v3_2? = null
    private var fillPaint: v3_2? = null

    /**
     * i_2.a gets the fill paint. A j_2 gets the stroke paint with five values copied from the
     * style. Any other style throws.
     */
    private fun resolvePaint(style: f_2): v3_2 {
        return when (style) {
            i_2.a -> getFillPaint()
            is j_2 -> {
                getStrokePaint().apply {
                    // Each value is written only when it differs from what the paint currently
                    // holds. Some pairs are compared with their own equality helpers rather than
                    // !=.
                    if (w() != style.e()) {
                        v(style.e())
                    }
                    if (!j4_2.g(q(), style.a())) {
                        e(style.a())
                    }
                    if (g() != style.c()) {
                        m(style.c())
                    }
                    if (!k4_2.g(d(), style.b())) {
                        r(style.b())
                    }
                    if (u() != style.d()) {
                        h(style.d())
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Used for solid color draws. The alpha is folded into the color rather than set on its own.
     */
    private fun applyStrokePaint(
        color: Long,
        style: f_2,
        alpha: Float,
        colorFilter: l1_2?,
        blendMode: Int,
        filterQuality: Int = e_2.j0.b()
    ): v3_2 {
        return resolvePaint(style).apply {
            val modulatedColor = scaleAlpha(color, alpha)
            if (!k1_2.m(c(), modulatedColor)) {
                t(modulatedColor)
            }
            // The paint is shared, so l() is reset to null to keep state from an earlier draw from
            // carrying over.
            if (l() != null) {
                k(null)
            }
            if (i() != colorFilter) {
                o(colorFilter)
            }
            if (!w0_2.G(x(), blendMode)) {
                f(blendMode)
            }
            if (!l3_2.d(p(), filterQuality)) {
                n(filterQuality)
            }
        }
    }

    /**
     * When a brush is given, it receives the alpha and applies it itself. Alpha is set directly
     * only when there is no brush, as in image drawing.
     */
    private fun applyFillPaint(
        brush: a1_2?,
        style: f_2,
        alpha: Float,
        colorFilter: l1_2?,
        blendMode: Int,
        filterQuality: Int = e_2.j0.b()
    ): v3_2 {
        return resolvePaint(style).apply {
            if (brush != null) {
                brush.a(this@DrawScopeImpl.c(), this, alpha)
            } else if (a() != alpha) {
                b(alpha)
            }
            if (i() != colorFilter) {
                o(colorFilter)
            }
            if (!w0_2.G(x(), blendMode)) {
                f(blendMode)
            }
            if (!l3_2.d(p(), filterQuality)) {
                n(filterQuality)
            }
        }
    }

    // Returns the color with its alpha multiplied by the given alpha
    private fun scaleAlpha(color: Long, alpha: Float): Long {
        // At alpha 1.0 the color comes back unchanged. Otherwise the value from k1_2.n is scaled,
        // so 0.8 at alpha 0.5 gives 0.4.
        return if (alpha == 1.0f) color else k1_2.k(color, k1_2.n(color) * alpha, 0.0f, 0.0f, 0.0f, 14, null)
    }

    /**
     * Created on first use and cached. s(...) runs only at creation, and later calls return the
     * cached paint without resetting it.
     */
    private fun getFillPaint(): v3_2 {
        return fillPaint ?: o0_2.a().apply {
            s(w3_2.a.a())
        }.also { fillPaint = it }
    }

    private fun getStrokePaint(): v3_2 {
        return strokePaint ?: o0_2.a().apply {
            s(w3_2.a.b())
        }.also { strokePaint = it }
    }

    /**
     * These read drawParams on every call, so changing its density or layout direction takes
     * effect immediately.
     */
    override fun k0(): Float {
        return drawParams.density.k0()
    }

    override fun getLayoutDirection(): LayoutDirection {
        return drawParams.layoutDirection
    }

    override fun getDensity(): Float {
        return drawParams.density.density
    }

    override fun u0(): d_2 {
        return drawContext
    }

    override fun A0(
        path: x3_2,
        brush: a1_2,
        alpha: Float,
        style: f_2,
        colorFilter: l1_2?,
        blendMode: Int
    ) {
        drawParams.canvas.p(
            path,
            applyFillPaint(brush, style, alpha, colorFilter, blendMode)
        )
    }

    override fun F(
        brush: a1_2,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: f_2,
        colorFilter: l1_2?,
        blendMode: Int
    ) {
        // Edges are start plus extent: o=10 and p=20 with j=30 and h=40 give 10, 20, 40, 60.
        drawParams.canvas.h(
            v0.f_2.o(topLeft),
            v0.f_2.p(topLeft),
            v0.f_2.o(topLeft) + l_2.j(size),
            v0.f_2.p(topLeft) + l_2.h(size),
            applyFillPaint(brush, style, alpha, colorFilter, blendMode)
        )
    }

    override fun N(
        color: Long,
        radius: Float,
        center: Long,
        alpha: Float,
        style: f_2,
        colorFilter: l1_2?,
        blendMode: Int
    ) {
        drawParams.canvas.f(
            center,
            radius,
            applyStrokePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    override fun Q(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: f_2,
        colorFilter: l1_2?,
        blendMode: Int
    ) {
        drawParams.canvas.h(
            v0.f_2.o(topLeft),
            v0.f_2.p(topLeft),
            v0.f_2.o(topLeft) + l_2.j(size),
            v0.f_2.p(topLeft) + l_2.h(size),
            applyStrokePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    override fun S(
        path: x3_2,
        color: Long,
        alpha: Float,
        style: f_2,
        colorFilter: l1_2?,
        blendMode: Int
    ) {
        drawParams.canvas.p(
            path,
            applyStrokePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    override fun e0(
        image: o3_2,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: f_2,
        colorFilter: l1_2?,
        blendMode: Int,
        filterQuality: Int
    ) {
        // Uses a null brush, so only the alpha is applied, and this is the only call that passes
        // the caller's filterQuality.
        drawParams.canvas.n(
            image,
            srcOffset,
            srcSize,
            dstOffset,
            dstSize,
            applyFillPaint(null, style, alpha, colorFilter, blendMode, filterQuality)
        )
    }

    override fun s0(
        brush: a1_2,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        style: f_2,
        colorFilter: l1_2?,
        blendMode: Int
    ) {
        drawParams.canvas.r(
            v0.f_2.o(topLeft),
            v0.f_2.p(topLeft),
            v0.f_2.o(topLeft) + l_2.j(size),
            v0.f_2.p(topLeft) + l_2.h(size),
            v0.a_2.d(cornerRadius),
            v0.a_2.e(cornerRadius),
            applyFillPaint(brush, style, alpha, colorFilter, blendMode)
        )
    }

    override fun z(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: f_2,
        alpha: Float,
        colorFilter: l1_2?,
        blendMode: Int
    ) {
        drawParams.canvas.r(
            v0.f_2.o(topLeft),
            v0.f_2.p(topLeft),
            v0.f_2.o(topLeft) + l_2.j(size),
            v0.f_2.p(topLeft) + l_2.h(size),
            v0.a_2.d(cornerRadius),
            v0.a_2.e(cornerRadius),
            applyStrokePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    override fun z0(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: f_2,
        colorFilter: l1_2?,
        blendMode: Int
    ) {
        drawParams.canvas.u(
            v0.f_2.o(topLeft),
            v0.f_2.p(topLeft),
            v0.f_2.o(topLeft) + l_2.j(size),
            v0.f_2.p(topLeft) + l_2.h(size),
            startAngle,
            sweepAngle,
            useCenter,
            applyStrokePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * All four fields are mutable and feed equals and hashCode. An instance changed after being
     * put in a set or map key can no longer be found there.
     */
    class DrawParams(
        density: b2.d_2 = b_2.b(),
        layoutDirection: LayoutDirection = LayoutDirection.Ltr,
        canvas: c1_2 = h_2(),
        size: Long = l_2.b.b()
    ) {
        var density: b2.d_2 = density

        var layoutDirection: LayoutDirection = layoutDirection

        var canvas: c1_2 = canvas

        var size: Long = size

        operator fun component1(): b2.d_2 = density

        operator fun component2(): LayoutDirection = layoutDirection

        operator fun component3(): c1_2 = canvas

        operator fun component4(): Long = size

        override fun hashCode(): Int {
            var result = density.hashCode()
            result = 31 * result + layoutDirection.hashCode()
            result = 31 * result + canvas.hashCode()
            // size is a packed Long, so it is hashed, compared and printed through l_2 rather than
            // as a raw number.
            result = 31 * result + l_2.k(size)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DrawParams) return false

            if (density != other.density) return false
            if (layoutDirection != other.layoutDirection) return false
            if (canvas != other.canvas) return false
            if (!l_2.g(size, other.size)) return false

            return true
        }

        override fun toString(): String =
            "DrawParams(" +
                    "density=$density, " +
                    "layoutDirection=$layoutDirection, " +
                    "canvas=$canvas, " +
                    "size=${l_2.m(size)})"
    }

    /**
     * Size and canvas live in drawParams, so b(size) changes the size seen by every later draw and
     * by c().
     */
    private val drawContext = object : d_2 {
        // Created once with this context and returned by every a() call.
        private val transform: g_2 = b_2.a(this)

        override fun a(): g_2 {
            return transform
        }

        override fun b(size: Long) {
            this@DrawScopeImpl.drawParams.size = size
        }

        override fun c(): Long {
            return drawParams.size
        }

        override fun d(): c1_2 {
            return drawParams.canvas
        }
    }
}
