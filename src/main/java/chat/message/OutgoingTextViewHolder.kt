/*
 * Binds an outgoing text message into a chat row: the text with clickable web links, send time, a
 * coloured send-status label, the first reaction and the avatar space. Link taps open
 * BrowserActivity, and reaction taps pass the message to MessengerViewModel.addMessage before
 * calling onReactionClicked. The row's content description is built from the text, the time and
 * the status label.
 */
package chat.message

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileHeaderBinding
import app.extensions.decodeHtmlEntity
import app.extensions.getMessageStateLabelRes
import app.extensions.getThemeColor
import app.format.DateFormats
import android.text.util.Linkify
import app.fullscreen.buildStatusLine
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import logging.Logger
import nl.obleria.npo.domain.model.Message
import nl.obleria.npo.domain.model.MessageState
import nl.obleria.npo.domain.model.TextBody
import nl.obleria.npo.presentation.browser.BrowserActivity
import nl.obleria.npo.presentation.messenger.MessengerViewModel
import app.resources.ColorIds
import app.resources.DrawableIds

class OutgoingTextViewHolder(
    private val binding: ProfileHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(message: Message, viewModel: MessengerViewModel, onReactionClicked: () -> Unit) {
        Logger.log("APPJE onBind of outgoing text message is called for message: $message")
        // The body must be a TextBody, or this cast throws.
        val text = (message.body as TextBody).text
        val formattedDate = message.created?.format(DateFormats.systemTimeFormatter).orEmpty()
        val status = message.status
        val stateLabelRes = status.getMessageStateLabelRes()
        val reaction: String? = message.reactions?.firstOrNull()?.response

        binding.dateText.setText(text)

        // Linkify runs after the text is set, since it scans the view's current text for web URLs.
        BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, binding.dateText)
            .setOnLinkClickListener { _, url ->
                BrowserActivity.open(
                    itemView.context as Activity,
                    "",
                    url
                )
                // Returning true marks the click as handled; the context cast above requires the
                // row to live in an Activity.
                true
            }

        // Only the first reaction is shown; a null or blank one hides the view.
        binding.reaction.isVisible = !reaction.isNullOrBlank()
        binding.tagText.text = reaction?.decodeHtmlEntity() ?: ""

        binding.reaction.setOnClickListener {
            viewModel.addMessage(message)
            onReactionClicked()
        }

        binding.roleText.text = formattedDate
        binding.messageSendingStatus.setText(stateLabelRes)

        when (status) {
            MessageState.SENDING,
            MessageState.SENT,
            MessageState.DEFAULT -> {
                binding.messageSendingStatus.setTextColor(
                    binding.root.context.getThemeColor(DrawableIds.statusColor)
                )
            }

            // Failed sends use the error colour; states outside the two groups keep their current
            // colour and have their label hidden.
            MessageState.ERROR -> binding.messageSendingStatus.setTextColor(
                ContextCompat.getColor(itemView.context, ColorIds.errorColor)
            )

            else -> Unit
        }

        binding.messageSendingStatus.isVisible = status == MessageState.SENDING || status == MessageState.SENT || status == MessageState.ERROR
        // INVISIBLE keeps the avatar's space, so consecutive rows stay aligned.
        binding.avatarImage.visibility = if (message.showAvatar) View.VISIBLE else View.INVISIBLE
        // The status label text is included here even when the label itself is hidden.
        binding.contentLayout.contentDescription = binding.root.context.buildStatusLine(
            text,
            formattedDate,
            binding.root.context.getString(stateLabelRes)
        )
    }

    companion object {
        fun create(parent: ViewGroup): OutgoingTextViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return OutgoingTextViewHolder(
                ProfileHeaderBinding.inflate(inflater, parent, false)
            )
        }
    }
}
