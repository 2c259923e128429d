/*
 * Shows tooltip balloons anchored to a view. One shared builder fixes the size, text style, arrow,
 * padding, corners, fade animation and auto-dismiss time. Each public function adds its own
 * options to that builder, builds the balloon and shows it aligned to the view, on top unless the
 * caller picks another side.
 */
package app.fullscreen

import android.content.Context
import android.view.Gravity
import android.view.View
import app.extensions.getThemeColor
import app.resources.DimenResIds
import app.resources.DrawableIds
import com.skydoves.balloon.showAlign
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.BalloonAnimation

/**
 * Returns an unbuilt builder so each caller can add options before build. Null colors fall back to
 * the theme's tooltip colors.
 */
private fun Context.createBalloonBuilder(
    text: String,
    alpha: Float,
    duration: Long,
    paddingRes: Int?,
    textColor: Int?,
    backgroundColor: Int?,
): Balloon.Builder {
    // paddingRes, or the tooltip padding dimension when it is null, sets the horizontal margin.
    // The padding itself stays at 8 vertical and 10 horizontal.
    return Balloon.Builder(this)
        .setWidth(Int.MIN_VALUE)
        .setHeight(Int.MIN_VALUE)
        .setText(text)
        .setTextColor(textColor ?: getThemeColor(DrawableIds.tooltipTextColor))
        .setTextSize(15f)
        .setTextGravity(Gravity.START).setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        .setArrowSize(12)
        .setAlpha(alpha)
        .setPaddingVertical(8)
        .setPaddingHorizontal(10)
        .setMarginVertical(4)
        .setMarginHorizontalResource(paddingRes ?: DimenResIds.tooltipPadding)
        .setCornerRadius(8f)
        .setBackgroundColor(backgroundColor ?: getThemeColor(DrawableIds.tooltipBackgroundColor))
        .setBalloonAnimation(BalloonAnimation.FADE)
        .setAutoDismissDuration(duration)
}

/**
 * Same as showBalloonForText except that it sets id as the preference name and 1 as the show
 * count before building.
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
    // With a preference name and a show count of 1, Balloon records showings per id, so later
    // calls that pass the same id no longer show it.
    val balloon = createBalloonBuilder(
        text = text,
        alpha = alpha,
        duration = duration,
        paddingRes = paddingRes,
        textColor = textColor,
        backgroundColor = backgroundColor,
    )
        .setPreferenceName(id)
        .setShowCounts(1)
        .build()

    view.showAlign(balloon, alignment)
}

/**
 * Builds without an id, so no preference name or show count is set on this balloon.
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
    // Without a preference name, nothing is recorded, so every call shows the balloon again.
    val balloon = createBalloonBuilder(
        text = text,
        alpha = alpha,
        duration = duration,
        paddingRes = paddingRes,
        textColor = textColor,
        backgroundColor = backgroundColor,
    )
        .build()

    view.showAlign(balloon, alignment)
}
