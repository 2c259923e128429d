package chat.message

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringIds
import app.fullscreen.bindAvatar
import app.fullscreen.buildTimedText
import app.format.DateFormats
import app.ui.binding.ProfileHeaderRowBinding
import nl.obleria.npo.domain.model.Message
import nl.obleria.npo.domain.model.TextBody

/**
 * A ViewHolder class for displaying text messages.
 *
 * @property binding The ProfileHeaderRowBinding instance for binding UI elements.
 */
class TextMessageViewHolder(
    private val binding: ProfileHeaderRowBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Binds the text message with the given message and house rules click listener.
     *
     * @param message The text message to be displayed.
     * @param onHouseRulesClicked Lambda function to be executed when the house rules text is clicked.
     */
    fun bind(
        message: Message,
        onHouseRulesClicked: () -> Unit,
    ) {
        val body = message.body as TextBody
        val caption = message.created?.format(DateFormats.systemTimeFormatter) ?: ""

        binding.subtitleText.text = body.text
        binding.titleText.text = caption

        // The accessibility description is built from the plain text plus the time, whether or not
        // a span is added below.
        binding.contentLayout.contentDescription = binding.root.context.buildTimedText(body.text, caption)
        bindAvatar(binding.channelAvatar, message)

        val houseRules = binding.root.context.getString(StringIds.houseRulesLinkText)
        // This check is case-sensitive. When the link text is absent, the plain text set above
        // stays as it is.
        if (body.text.contains(houseRules)) {
            // Only the first occurrence, compared without case, becomes clickable. For "Read the
            // rules here" with link text "rules", start is 9 and end is 14 (exclusive).
            val start = body.text.indexOf(houseRules, ignoreCase = true)
            val end = start + houseRules.length
            val span =
                SpannableString(body.text).apply {
                    setSpan(HouseRulesSpan(onHouseRulesClicked), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            binding.subtitleText.text = span
            // Without LinkMovementMethod, taps never reach the ClickableSpan.
            binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * A custom ClickableSpan for handling clicks on the house rules text.
     *
     * @property onHouseRulesClicked Lambda function to be executed when the house rules text is clicked.
     */
    private class HouseRulesSpan(
        private val onHouseRulesClicked: () -> Unit,
    ) : ClickableSpan() {
        override fun onClick(textView: View) {
            onHouseRulesClicked.invoke()
        }
    }

    companion object Factory {
        /**
         * Creates a new instance of [TextMessageViewHolder].
         *
         * @param parent The parent ViewGroup for the ViewHolder.
         * @return A new instance of [TextMessageViewHolder].
         */
        fun create(parent: ViewGroup): TextMessageViewHolder {
            val binding = ProfileHeaderRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TextMessageViewHolder(binding = binding)
        }
    }
}
