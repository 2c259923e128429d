package app.fullscreen

import android.content.Context
import android.view.Gravity
import android.view.View
import app.extensions.getThemeColor
import app.resources.DimenResIds
import app.resources.DrawableIds
import app.tooltip.showAlignedBalloon
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.BalloonAnimation

/**
 * Shared by both public variants; null paddingRes, textColor and backgroundColor fall back to the
 * theme tooltip padding and colors.
 */
private fun Context.createBalloonBuilder(
    text: String,
    alpha: Float,
    duration: Long,
    paddingRes: Int?,
    textColor: Int?,
    backgroundColor: Int?,
): Balloon.Builder {
    return Balloon.Builder(this)
        .u1(Int.MIN_VALUE)
        .c1(Int.MIN_VALUE)
        .q1(text)
        .r1(textColor ?: getThemeColor(DrawableIds.tooltipTextColor))
        .t1(15f)
        .s1(Gravity.START).V0(ArrowPositionRules.ALIGN_ANCHOR)
        .W0(12)
        .U0(alpha)
        .n1(8)
        .j1(10)
        .f1(4)
        .e1(paddingRes ?: DimenResIds.tooltipPadding)
        .a1(8f)
        .Y0(backgroundColor ?: getThemeColor(DrawableIds.tooltipBackgroundColor))
        .Z0(BalloonAnimation.FADE)
        .X0(duration)
}

/**
 * Same as showBalloonForText except that it passes id to o1 and 1 to p1 before building.
 */
fun Context.showBalloon(
    id: String,
    text: String,
    view: View,
    alpha: Float = 1f,
    duration: Long = 3500L,
    alignment: BalloonAlign = BalloonAlign.TOP,
    paddingRes: Int? = null,
    textColor: Int? = null,
    backgroundColor: Int? = null,
) {
    val balloon = createBalloonBuilder(
        text = text,
        alpha = alpha,
        duration = duration,
        paddingRes = paddingRes,
        textColor = textColor,
        backgroundColor = backgroundColor,
    )
        .o1(id)
        .p1(1)
        .a()

    view.showAlignedBalloon(balloon, alignment)
}

/**
 * Builds without an id, so no o1 or p1 value is set on this balloon.
 */
fun Context.showBalloonForText(
    text: String,
    view: View,
    alpha: Float = 1f,
    duration: Long = 3500L,
    alignment: BalloonAlign = BalloonAlign.TOP,
    paddingRes: Int? = null,
    textColor: Int? = null,
    backgroundColor: Int? = null,
) {
    val balloon = createBalloonBuilder(
        text = text,
        alpha = alpha,
        duration = duration,
        paddingRes = paddingRes,
        textColor = textColor,
        backgroundColor = backgroundColor,
    )
        .a()

    view.showAlignedBalloon(balloon, alignment)
}
