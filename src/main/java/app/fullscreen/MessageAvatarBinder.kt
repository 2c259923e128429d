/*
 * Loads the author's avatar when the message asks for one; otherwise passes null to the loader and
 * hides the view.
 */
package app.fullscreen

import android.view.View
import android.widget.ImageView
import app.extensions.loadImageUrl
import nl.obleria.npo.domain.model.Message

fun bindAvatar(avatarImage: ImageView, message: Message) {
    if (message.showAvatar) {
        avatarImage.loadImageUrl(message.author.authorAvatar)
        avatarImage.visibility = View.VISIBLE
    } else {
        avatarImage.loadImageUrl(null)
        // INVISIBLE, not GONE, so the view keeps its space in the row.
        avatarImage.visibility = View.INVISIBLE
    }
}
