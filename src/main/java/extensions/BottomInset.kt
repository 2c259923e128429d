package extensions

import android.content.Context
import nl.obleria.npo.R

/**
 * The room the mini player takes at the bottom of a screen, in pixels.
 */
fun Context.getBottomInset(): Float = resources.getDimension(R.dimen.mini_player_height)
