/*
 * Shows a message whose body is a PhotoBody: the creation time as a label, the thumbnail in the
 * image view and the avatar. Tapping the image hands the full-size original URL to onImageClicked.
 */
package chat.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageUrl
import app.format.DateFormats
import app.fullscreen.bindAvatar
import app.ui.binding.GuidelineImageBinding
import nl.obleria.npo.domain.model.Message
import nl.obleria.npo.domain.model.PhotoBody

class PhotoMessageViewHolder(private val binding: GuidelineImageBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(message: Message, onImageClicked: (url: String) -> Unit) {
        // A null creation time gives an empty label.
        binding.labelView.text = message.created?.format(DateFormats.systemTimeFormatter) ?: ""

        val thumb = (message.body as PhotoBody).photo.thumbnail
        binding.badgeImage.loadImageUrl(thumb)

        // The click reports the original rather than the thumbnail loaded above, captured at bind
        // time so a recycled holder reports its latest message.
        val url = (message.body as PhotoBody).photo.original
        binding.badgeImage.setOnClickListener { v: View? -> onImageClicked.invoke(url) }

        bindAvatar(binding.channelAvatar, message)
    }

    companion object {
        fun create(parent: ViewGroup): PhotoMessageViewHolder {
            val binding = GuidelineImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PhotoMessageViewHolder(binding)
        }
    }
}
