/*
 * Binds an outgoing photo message into a chat row: send time, a coloured send-status label, the
 * thumbnail, an optional caption, the first reaction and the avatar space. Taps on the image pass
 * the original photo URL to onImageClicked. Taps on the reaction hand the message to
 * MessengerViewModel.addMessage before calling onReactionClicked. The body must be a PhotoBody,
 * because every access casts it.
 */
package chat.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ArticleItemBinding
import app.extensions.decodeHtmlEntity
import app.extensions.getMessageStateLabelRes
import app.extensions.getThemeColor
import app.extensions.loadImageUrl
import app.format.DateFormats
import nl.obleria.npo.domain.model.Message
import nl.obleria.npo.domain.model.MessageState
import nl.obleria.npo.domain.model.PhotoBody
import nl.obleria.npo.presentation.messenger.MessengerViewModel
import app.resources.ColorIds
import app.resources.DrawableIds

class OutgoingImageViewHolder(
    private val binding: ArticleItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        message: Message,
        viewModel: MessengerViewModel,
        onReactionClicked: () -> Unit,
        onImageClicked: (String) -> Unit
    ) {
        // A missing creation time gives an empty string.
        val formattedDate = message.created?.format(DateFormats.systemTimeFormatter).orEmpty()

        binding.secondaryText.text = formattedDate
        binding.messageSendingStatus.setText(message.status.getMessageStateLabelRes())

        when (message.status) {
            // DEFAULT also gets the theme colour, although the visibility rule below hides its
            // label.
            MessageState.SENDING, MessageState.SENT, MessageState.DEFAULT -> {
                binding.messageSendingStatus.setTextColor(
                    binding.root.context.getThemeColor(DrawableIds.statusColor)
                )
            }

            MessageState.ERROR -> {
                binding.messageSendingStatus.setTextColor(
                    ContextCompat.getColor(itemView.context, ColorIds.errorColor)
                )
            }

            else -> {

            }
        }

        // The label is visible while sending, once sent, and when sending failed.
        binding.messageSendingStatus.isVisible =
            message.status == MessageState.SENDING || message.status == MessageState.SENT || message.status == MessageState.ERROR

        val thumbnail = (message.body as PhotoBody).photo.thumbnail
        binding.image.loadImageUrl(thumbnail)

        val original = (message.body as PhotoBody).photo.original
        binding.image.setOnClickListener { onImageClicked.invoke(original) }

        // Only the first reaction is shown; a null or blank reaction hides the reaction view and
        // clears its text.
        val reaction = message.reactions?.firstOrNull()?.response
        binding.reaction.isVisible = !reaction.isNullOrBlank()
        binding.footerText.text = reaction?.decodeHtmlEntity() ?: ""

        // The message goes to the view model before onReactionClicked runs.
        binding.reaction.setOnClickListener {
            viewModel.addMessage(message)
            onReactionClicked()
        }

        bindBody(message)
        // INVISIBLE rather than GONE keeps the avatar's space, so rows line up whether or not the
        // avatar shows.
        binding.coverImage.visibility = if (message.showAvatar) View.VISIBLE else View.INVISIBLE
    }

    private fun bindBody(message: Message) {
        val body = message.body as PhotoBody

        // A blank caption, including one of only whitespace, hides the title; otherwise the title
        // shows the body text.
        if (body.text.isBlank()) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = (message.body as PhotoBody).text
        }
    }

    companion object {
        fun create(parent: ViewGroup): OutgoingImageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return OutgoingImageViewHolder(
                ArticleItemBinding.inflate(inflater, parent, false)
            )
        }
    }
}
