/*
 * Builds a plain-text share message from string resources and opens the system share chooser with
 * it, from either a Fragment or an Activity. shareText picks one of four templates depending on
 * which of description and url are non-blank, while both shareUrl functions fill a single
 * title-and-url template. Every path feeds the message into ShareCompat.IntentBuilder, wraps it in
 * a chooser intent and starts it at once.
 */
package app.extensions

import android.app.Activity
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import app.resources.StringIds

fun Fragment.shareText(title: String, description: String? = null, url: String? = null) {
    val message = when {
        // Blank counts as missing, so a description of "  " with a url falls through to the
        // url-only template.
        !description.isNullOrBlank() && !url.isNullOrBlank() -> getString(StringIds.shareTextWithDescriptionAndUrl, description, title, url)
        // Without a url, the default name and url resources fill the template's remaining
        // arguments.
        !description.isNullOrBlank() -> getString(StringIds.shareTextWithDescription, description, title, getString(StringIds.shareDefaultName), getString(StringIds.shareDefaultUrl))
        !url.isNullOrBlank() -> getString(StringIds.shareTextWithUrl, title, url)
        else -> getString(StringIds.shareText, title, getString(StringIds.shareDefaultName), getString(StringIds.shareDefaultUrl))
    }

    // requireActivity throws when the fragment is not attached, so call this only while it is
    // attached.
    val shareIntent = ShareCompat.IntentBuilder(requireActivity())
        .setType("text/plain")
        .setText(message)
        .setChooserTitle(StringIds.shareChooserTitle)
        .createChooserIntent()

    startActivity(shareIntent)
}

fun Activity.shareUrlFromActivity(title: String, url: String) {
    val message = String.format(getString(StringIds.shareUrl), title, url)
    val shareIntent = ShareCompat.IntentBuilder(this)
        .setType("text/plain")
        .setText(message)
        .setChooserTitle(StringIds.shareChooserTitle)
        .createChooserIntent()
    startActivity(shareIntent)
}

fun Fragment.shareUrlFromFragment(title: String, url: String) {
    val message = String.format(getString(StringIds.shareUrl), title, url)
    val shareIntent = ShareCompat.IntentBuilder(requireActivity())
        .setType("text/plain")
        .setText(message)
        .setChooserTitle(StringIds.shareChooserTitle)
        .createChooserIntent()
    startActivity(shareIntent)
}
