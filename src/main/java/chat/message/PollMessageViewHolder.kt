/*
 * Renders a poll message with its question, time, avatar and notification toggle, plus one
 * inflated row per answer inside leftPanel. A user can vote only while the poll is OPEN and has no
 * chosenAnswerId. In that state, tapping a row goes through toggleAnswer and updateOptionStyle,
 * which keep the selection on each row's answerCard. submitVote later reads that selection by
 * child index, so the rows must stay in the same order as question.answers. Otherwise the rows
 * show the chosen answer in highlight or neutral colors and the action button is hidden.
 */
package chat.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getThemeColor
import app.extensions.tintWithThemeColor
import app.format.DateFormats
import app.fullscreen.bindAvatar
import app.resources.DrawableIds
import app.resources.DrawableResIds
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.ui.binding.GuidelineCardBinding
import com.google.android.material.card.MaterialCardView
import nl.obleria.npo.domain.model.Message
import nl.obleria.npo.domain.model.PollQuestion
import nl.obleria.npo.domain.model.PollQuestionBody
import nl.obleria.npo.domain.model.PollView

class PollMessageViewHolder(private val binding: GuidelineCardBinding)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once from the item view's context and also used for theme colors and strings.
     */
    private val inflater = LayoutInflater.from(itemView.context)

    fun bind(
        message: Message,
        onPollResponded: (String, String, Int) -> Unit,
        onNotificationSettingsToggled: (Boolean) -> Unit,
    ) {
        // Throws ClassCastException unless the body is a PollQuestionBody.
        val question = (message.body as PollQuestionBody).question

        // isOpen is true while the poll is OPEN, which enables the item view.
        // Closed polls disable it.
        val isOpen = question.status == PollQuestion.Status.OPEN
        itemView.isEnabled = isOpen

        // Removes rows from the previous bind; a recycled holder would otherwise stack answers
        // from earlier messages.
        binding.leftPanel.removeAllViews()

        val answered = question.chosenAnswerId != null
        // Example: an OPEN poll with chosenAnswerId set gives canVote false, so rows are disabled
        // and the result styling applies.
        val canVote = question.status == PollQuestion.Status.OPEN && !answered

        // question
        question.question?.let {
            // A null question hides the subtitle and clears its text, so no text from a previous
            // message remains.
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.text = it
        } ?: run {
            binding.subtitle.visibility = View.GONE
            binding.subtitle.text = ""
        }

        // notification toggle button
        bindNotificationToggle(question.isPollNotificationsOn, onNotificationSettingsToggled)

        //dateTimeText
        binding.caption.text = message.created?.format(DateFormats.systemTimeFormatter) ?: ""

        // The title view shows only when voting is no longer possible.
        binding.title.visibility = if(canVote) View.GONE else View.VISIBLE
        bindAvatar(binding.channelAvatar, message)

        // answers
        for (answer in question.answers) {
            val answerViewHolder = inflater.inflate(LayoutIds.pollAnswerItem, binding.leftPanel, false) as ViewGroup
            // A fresh id per row, stored as the row's tag below; toggleAnswer compares tags with
            // it to find the tapped row.
            val rowId = View.generateViewId()
            val titleText = answerViewHolder.findViewById<TextView>(ViewIds.answerText)
            val iconView = answerViewHolder.findViewById<ImageView>(ViewIds.answerIcon)
            val cardView = answerViewHolder.findViewById<MaterialCardView>(ViewIds.answerBackground)
            val strokeCardView = answerViewHolder.findViewById<MaterialCardView>(ViewIds.answerCard)
            iconView.visibility = if (question.pollViewType == PollView.LIST) View.VISIBLE else View.GONE
            // When voting is not possible, a row is marked only if its answer id equals
            // chosenAnswerId.
            val isAnswerCorrect = if (canVote) answerViewHolder.isSelected && rowId == answerViewHolder.id else (message.body as PollQuestionBody).question.chosenAnswerId == answer.id;

            // Closed unchosen rows get neutral text and the closed chosen row gets highlight. Open
            // rows get colorOnPrimary when marked and textColorPrimary otherwise.
            titleText.setTextColor(inflater.context.getThemeColor(if (!canVote && !isAnswerCorrect) DrawableIds.neutralColor else if (!canVote) DrawableIds.highlightColor else if (isAnswerCorrect) com.google.android.material.R.attr.colorOnPrimary else android.R.attr.textColorPrimary))
            titleText.text = answer.text
            iconView.setImageResource(if (isAnswerCorrect) DrawableResIds.answerSelectedIcon else DrawableResIds.answerUnselectedIcon)
            iconView.tintWithThemeColor(if (!canVote && !isAnswerCorrect) DrawableIds.neutralColor else if (!canVote) DrawableIds.highlightColor else if (isAnswerCorrect) DrawableIds.highlightColor else DrawableIds.neutralColor)
            // On a closed poll the chosen row's background turns neutral while unchosen rows keep
            // cardColor.
            cardView.setCardBackgroundColor(inflater.context.getThemeColor(if ((!canVote && isAnswerCorrect)) DrawableIds.neutralColor else if (isAnswerCorrect) androidx.appcompat.R.attr.colorPrimary else DrawableIds.cardColor))
            // Every stroke is neutral on a closed poll; open rows use colorPrimary only when
            // marked.
            strokeCardView.setStrokeColor(inflater.context.getThemeColor(if (!canVote) DrawableIds.neutralColor else if (isAnswerCorrect) androidx.appcompat.R.attr.colorPrimary else DrawableIds.neutralColor))
            strokeCardView.setOnClickListener { v: View? -> toggleAnswer(strokeCardView, rowId, v) }
            answerViewHolder.isEnabled = canVote;
            answerViewHolder.tag = rowId;
            binding.leftPanel.addView(answerViewHolder);
        }

        // The action button appears only while voting is possible.
        if (canVote) {
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.setOnClickListener { v: View? -> submitVote(question, onPollResponded, v) }
        } else {
            binding.actionButton.visibility = View.GONE
            // Clearing the listener stops a recycled holder from keeping the submit handler of an
            // earlier poll.
            binding.actionButton.setOnClickListener(null)
        }
    }

    private fun bindNotificationToggle(
        notificationsOn: Boolean, onNotificationSettingsToggled: (Boolean) -> Unit) {
        val notificationTextResId = if (notificationsOn) StringIds.notificationsOnLabel else StringIds.notificationsOffLabel
        val notificationIconId = if (notificationsOn) DrawableResIds.notificationsOnIcon else DrawableResIds.notificationsOffIcon
        val notificationButton = binding.button
        notificationButton.text = inflater.context.getString(notificationTextResId)
        notificationButton.icon = ContextCompat.getDrawable(inflater.context, notificationIconId)
        // The callback receives notificationsOn as captured at bind time, the state the button
        // currently shows.
        notificationButton.setOnClickListener { v: View? -> onNotificationToggle(onNotificationSettingsToggled, notificationsOn, v) }
    }

    /**
     * Reports the poll identifier, the selected answer's id and the adapter position; it does
     * nothing when no row is selected.
     */
    private fun submitVote(question: PollQuestion, onPollResponded: (String, String, Int) -> Unit, v: View?) {
        val children: MutableList<View> = ArrayList()
        val childCount = binding.leftPanel.childCount
        for (i in 0 until childCount) {
            children.add(binding.leftPanel.getChildAt(i))
        }
        var selectedAnswerIndex = -1
        for (i in  children.indices) {
            // The first row whose answerCard is selected wins, and its child index doubles as the
            // index into question.answers.
            if (children[i].findViewById<MaterialCardView>(ViewIds.answerCard).isSelected) {
                selectedAnswerIndex = i
                break
            }
        }
        if (selectedAnswerIndex == -1) return

        val selectedAnswer = question.answers[selectedAnswerIndex]
        // adapterPosition is RecyclerView.NO_POSITION (-1) if the holder has no adapter position
        // at click time.
        onPollResponded.invoke(question.identifier, selectedAnswer.id, adapterPosition)
    }

    private fun onNotificationToggle(
        onNotificationSettingsToggled: (Boolean) -> Unit,
        shouldEnableNotifications: Boolean, v: View?) {
        onNotificationSettingsToggled.invoke(shouldEnableNotifications)
    }

    /**
     * Flips the tapped card, then restyles every row. Example: with rows A and B and A selected,
     * tapping B selects B and deselects A. Tapping the selected row again clears it, since its
     * flipped state is false.
     */
    private fun toggleAnswer(cardView: MaterialCardView, rowId: Int, v: View?) {
        cardView.isSelected = !cardView.isSelected
        val childCount = binding.leftPanel.childCount
        for (i in 0 until childCount) {
            val child = binding.leftPanel.getChildAt(i)
            updateOptionStyle(child, rowId)
        }
    }

    private fun updateOptionStyle(card: View, rowId: Int) {
        val strokeCardView = card.findViewById<MaterialCardView>(ViewIds.answerCard)
        val titleText = card.findViewById<TextView>(ViewIds.answerText)
        val iconView = card.findViewById<ImageView>(ViewIds.answerIcon)
        val cardView = card.findViewById<MaterialCardView>(ViewIds.answerBackground)

        // Only the row whose tag equals rowId can stay selected, so at most one row is selected
        // after each tap.
        val isSelected = strokeCardView.isSelected && card.tag == rowId
        strokeCardView.isSelected = isSelected
        strokeCardView.strokeColor = inflater.context.getThemeColor(if (isSelected) androidx.appcompat.R.attr.colorPrimary else DrawableIds.neutralColor)
        titleText.setTextColor(inflater.context.getThemeColor(if (isSelected) com.google.android.material.R.attr.colorOnPrimary else android.R.attr.textColorPrimary))
        iconView.setImageResource(if (isSelected) DrawableResIds.answerSelectedIcon else DrawableResIds.answerUnselectedIcon)
        iconView.tintWithThemeColor(if (isSelected) DrawableIds.highlightColor else DrawableIds.neutralColor)
        cardView.setCardBackgroundColor(inflater.context.getThemeColor(if (isSelected) androidx.appcompat.R.attr.colorPrimary else DrawableIds.cardColor))
    }

    companion object {
        fun create(parent: ViewGroup): PollMessageViewHolder {
            val binding = GuidelineCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PollMessageViewHolder(binding)
        }
    }
}
