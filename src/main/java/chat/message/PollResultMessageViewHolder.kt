package chat.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.progressview.ProgressView
import app.resources.DrawableResIds
import app.resources.StringIds
import app.resources.ViewIds
import app.resources.LayoutIds
import app.extensions.getThemeColor
import app.fullscreen.bindAvatar
import app.format.DateFormats
import app.ui.binding.ShapeableGuidelineBinding
import app.theme.AttrIds
import kotlin.math.roundToInt
import nl.obleria.npo.domain.model.Message
import nl.obleria.npo.domain.model.PollResultBody

/**
 * A ViewHolder class for displaying poll messages.
 *
 * @property binding The ShapeableGuidelineBinding instance for binding UI elements.
 */
class PollResultMessageViewHolder(
    private val binding: ShapeableGuidelineBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Created once per holder and reused to inflate an answer row for every answer on each bind.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(itemView.context)

    /**
     * Binds the notification button with the appropriate text, icon, and click listener based on the notification settings.
     *
     * @param notificationsOn Whether notifications are enabled or not.
     * @param onNotificationSettingsToggled Lambda function to be executed when the notification settings are toggled.
     */
    private fun bindNotificationButton(
        notificationsOn: Boolean,
        onNotificationSettingsToggled: (Boolean) -> Unit,
    ) {
        val message =
            if (notificationsOn) {
                StringIds.enablePollNotifications
            } else {
                StringIds.disablePollNotifications
            }

        val icon =
            if (notificationsOn) {
                DrawableResIds.pollNotificationsOnIcon
            } else {
                DrawableResIds.pollNotificationsOffIcon
            }

        binding.button.apply {
            text = inflater.context.getString(message)
            this.icon = ContextCompat.getDrawable(inflater.context, icon)
            setOnClickListener {
                // The callback receives the state as bound, not its inverse.
                onNotificationToggleClicked(onNotificationSettingsToggled, notificationsOn, it)
            }
        }
    }

    private fun onNotificationToggleClicked(
        onNotificationSettingsToggled: (Boolean) -> Unit,
        notificationsOn: Boolean,
        view: View,
    ) {
        onNotificationSettingsToggled.invoke(notificationsOn)
    }

    /**
     * Binds the poll message with the given message and notification settings.
     *
     * @param message The poll message to be displayed.
     * @param onNotificationSettingsToggled Lambda function to be executed when the notification settings are toggled.
     */
    fun bind(
        message: Message,
        onNotificationSettingsToggled: (Boolean) -> Unit,
    ) {
        // Throws ClassCastException unless the body is a PollResultBody, so only poll messages may
        // be routed to this holder.
        val body = message.body as PollResultBody

        val result = body.result

        // A null question or vote count hides that view.
        binding.pollQuestion.isVisible = result.question != null
        result.question?.let {
            binding.pollQuestion.text = it
        }

        binding.pollResultVoteCount.isVisible = result.votes != null
        result.votes?.let {
            // The vote count is converted to Long to fill the count format string.
            binding.pollResultVoteCount.text = itemView.context.getString(StringIds.voteCount, it.toLong())
        }

        bindAvatar(binding.channelAvatar, message)

        // A message with no creation time gets an empty caption.
        binding.caption.text = message.created?.format(DateFormats.systemTimeFormatter) ?: ""
        bindNotificationButton(result.isPollNotificationsOn, onNotificationSettingsToggled)

        // Clears rows from an earlier bind. Without this, a recycled holder would pile up answer
        // rows, and child indices would no longer match positions in result.answers.
        binding.content.removeAllViews()
        result.answers.forEach { answer ->
            val view = inflater.inflate(LayoutIds.answerLayout, binding.content, false) as ViewGroup
            val text = view.findViewById<TextView>(ViewIds.answerText)
            val percentage = view.findViewById<TextView>(ViewIds.answerPercentage)
            val progressView = view.findViewById<ProgressView>(ViewIds.answerProgress)

            text.text = answer.text
            // A null percentage shows as 0. Rounding sends halves upward, so 66.6 shows 67 and
            // 33.5 shows 34.
            percentage.text = itemView.context.getString(StringIds.percentageFormat, answer.percentage?.roundToInt() ?: 0)
            progressView.highlightView.radius = 0.0f
            // The bar gets the unrounded percentage, so 66.6 fills slightly less than the 67
            // shown.
            progressView.progress = answer.percentage ?: 0f
            binding.content.addView(view)
        }

        // A null percentage counts as 0. On a tie, maxByOrNull keeps the first answer in list
        // order. An empty list yields null, and then nothing is highlighted.
        val maxAnswerId = result.answers.maxByOrNull { it.percentage ?: 0f }?.id
        val highlightedAnswer = result.answers.find { it.id == maxAnswerId }

        highlightedAnswer?.let { answer ->
            val index = result.answers.indexOf(answer)
            if (index > -1) {
                val view = binding.content.getChildAt(index)
                view?.findViewById<ProgressView>(ViewIds.answerProgress)?.apply {
                    highlightView?.color = itemView.context.getThemeColor(AttrIds.highlightColor)
                }
            }
        }
    }

    companion object Factory {
        /**
         * Creates a new instance of [PollResultMessageViewHolder].
         *
         * @param parent The parent ViewGroup for the ViewHolder.
         * @return A new instance of [PollResultMessageViewHolder].
         */
        fun create(parent: ViewGroup): PollResultMessageViewHolder {
            // attachToParent is false because RecyclerView attaches the item view itself.
            val binding = ShapeableGuidelineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PollResultMessageViewHolder(binding)
        }
    }
}
