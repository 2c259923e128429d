/*
 * Holds three shared navigation animation presets and a navigate wrapper that logs failures and
 * shows a toast instead of throwing.
 */
package nl.obleria.npo.presentation.extension

import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.navOptions
import app.resources.AttrIds
import app.resources.StringIds
import timber.log.Timber

val fadeAnim = navOptions {
    anim {
        enter = AttrIds.fadeIn
        exit = AttrIds.fadeOut
        popEnter = AttrIds.fadeIn
        popExit = AttrIds.fadeOut
    }
}

val slideAnim = navOptions {
    anim {
        enter = AttrIds.slideInRight
        exit = AttrIds.slideOutLeft
        popEnter = AttrIds.slideInLeft
        popExit = AttrIds.slideOutRight
    }
}

/**
 * All four transitions use the same resource, so pushes and pops switch screens without animation.
 */
val noAnim = navOptions {
    anim {
        enter = AttrIds.noAnim
        exit = AttrIds.noAnim
        popEnter = AttrIds.noAnim
        popExit = AttrIds.noAnim
    }
}

/**
 * Slide animation is the default when no options are passed.
 */
fun NavController.navigateSafely(
    directions: NavDirections,
    extras: Navigator.Extras? = null,
    navOptions: NavOptions = slideAnim
) {
    try {
        // navOptions applies only in this branch. When extras are given, the passed options are
        // not forwarded.
        if(extras == null)
            this.navigate(directions, navOptions)
        else
            this.navigate(directions, extras)
    } catch (e: Exception) {
        Timber.e(e, "error while navigating: $directions")
        Toast.makeText(context, StringIds.navigationError, Toast.LENGTH_LONG).show()
    }
}
