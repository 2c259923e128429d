/*
 * Shows a chat list in a RecyclerView. Each row holds either a date header or a message, and the
 * row is mapped to a numeric view type from 1 to 11. getItemViewType picks the code from the
 * message type and origin. onCreateViewHolder builds the matching holder for that code.
 * onBindViewHolder works the code out again and casts to that holder, so all three mappings must
 * stay in step. The constructor callbacks and view models are passed into the holders.
 * setAllPollNotifications changes poll objects in place and redraws only the affected rows.
 */
package app.messages.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.audiofocus.MediaPlayerAudioFocusController
import chat.message.AudioMessageViewHolder
import chat.message.AudioViewHolder
import chat.message.DateViewHolder
import chat.message.GifMessageViewHolder
import chat.message.LinkMessageViewHolder
import chat.message.OutgoingImageViewHolder
import chat.message.OutgoingTextViewHolder
import chat.message.PhotoMessageViewHolder
import chat.message.PollMessageViewHolder
import chat.message.PollResultMessageViewHolder
import chat.message.TextMessageViewHolder
import nl.obleria.npo.domain.model.MessageDateWrapper
import nl.obleria.npo.domain.model.MessageType
import nl.obleria.npo.domain.model.Origin
import nl.obleria.npo.domain.model.PollQuestionBody
import nl.obleria.npo.domain.model.PollResult
import nl.obleria.npo.domain.model.PollResultBody
import nl.obleria.npo.presentation.messenger.MessengerViewModel
import nl.obleria.npo.presentation.player.PlayerViewModel

class MessageAdapter(
    private val viewModel: MessengerViewModel,
    private val playerViewModel: PlayerViewModel,
    private val audioFocusManager: MediaPlayerAudioFocusController,
    private val onImageClicked: (String) -> Unit,
    private val onPollResponded: (String, String, Int) -> Unit,
    private val onNotificationSettingsToggled: (Boolean) -> Unit,
    private val onHouseRulesClicked: () -> Unit,
    private val onReactionClicked: () -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Only updateMessages writes this list; it is null until the first update, and the item count
     * is then zero.
     */
    var messages: List<MessageDateWrapper>? = null
        private set

    fun updateMessages(newMessages: List<MessageDateWrapper>?) {
        // List equality compares elements, so a new list with equal contents skips the full
        // redraw.
        if (messages == newMessages) return
        messages = newMessages

        // Every row is rebound, because no per-item difference is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val message = messages?.get(position)?.message

        val dateHeader = messages?.get(position)?.dateHeader

        // Each wrapper must carry at least one of the two values. If both are set, the message
        // wins and the date header is ignored.
        if (message == null && dateHeader == null) {
            throw IllegalArgumentException("Either message or dateHeader should be not-null in MessageDateWrapper")
        }

        if (message == null && dateHeader != null) {
            return 11
        }

        // The non-null assertion holds because the only case with a null message returned 11
        // above.
        return when (message!!.type) {
            MessageType.TEXT -> when (message.origin) {
                Origin.SERVER -> 1 // incoming text
                else -> 2 // outgoing text
            }

            MessageType.PHOTO -> when (message.origin) {
                Origin.SERVER -> 3 // incoming photo
                else -> 4 // outgoing photo
            }

            MessageType.AUDIO -> when (message.origin) {
                Origin.SERVER -> 5 // incoming audio
                else -> 6 // outgoing audio
            }

            MessageType.LINK -> 7
            MessageType.ANIMATION -> 8
            MessageType.POLL_QUESTION -> 9
            MessageType.POLL_RESULT -> 10
            // Vote messages must be filtered out before the list reaches updateMessages, or
            // building the row throws.
            MessageType.POLL_VOTE -> throw IllegalArgumentException("Poll vote type is not supposed to be shown as an item in the list")
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)

        // Only GIF rows get cleanup on recycle; no other holder type is touched here.
        if (holder is GifMessageViewHolder) {
            holder.releasePlayer()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val parsedDate = messages?.get(position)?.dateHeader
        val message = messages?.get(position)?.message

        // The code is recomputed from the same position, so the cast below matches the holder that
        // onCreateViewHolder built for it. Codes 1 to 10 only occur when the message is non-null,
        // which keeps the message assertions below from failing.
        when (getItemViewType(position)) {
            1 -> (holder as TextMessageViewHolder).bind(message!!, onHouseRulesClicked)
            // Outgoing rows get the messenger view model and the reaction callback. Incoming rows
            // get neither.
            2 -> (holder as OutgoingTextViewHolder).bind(
                message = message!!,
                viewModel = viewModel,
                onReactionClicked = onReactionClicked
            )

            3 -> (holder as PhotoMessageViewHolder).bind(message!!, onImageClicked)
            4 -> (holder as OutgoingImageViewHolder).bind(
                message = message!!,
                viewModel = viewModel,
                onReactionClicked = onReactionClicked,
                onImageClicked = onImageClicked
            )

            5 -> (holder as AudioViewHolder).bind(message!!)
            6 -> (holder as AudioMessageViewHolder).bind(
                message = message!!,
                viewModel = viewModel,
                onReactionClicked = onReactionClicked
            )

            7 -> (holder as LinkMessageViewHolder).bind(message!!)
            8 -> (holder as GifMessageViewHolder).bind(message!!)
            9 -> (holder as PollMessageViewHolder).bind(
                message = message!!,
                onPollResponded = onPollResponded,
                onNotificationSettingsToggled = onNotificationSettingsToggled
            )

            10 -> (holder as PollResultMessageViewHolder).bind(
                message = message!!,
                onNotificationSettingsToggled = onNotificationSettingsToggled
            )

            // Code 11 is only returned when the message is null and the date header is set, so
            // this assertion holds.
            11 -> (holder as DateViewHolder).bindDate(date = parsedDate!!)
            else -> throw IllegalArgumentException("If you have added a new view type, make sure to add it in onCreateViewHolder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            1 -> TextMessageViewHolder.create(parent)
            2 -> OutgoingTextViewHolder.create(parent)
            3 -> PhotoMessageViewHolder.create(parent)
            4 -> OutgoingImageViewHolder.create(parent)
            // Both audio holders share the player view model and the audio focus controller given
            // to the adapter.
            5 -> AudioViewHolder.create(parent, playerViewModel, audioFocusManager)
            6 -> AudioMessageViewHolder.create(parent, playerViewModel, audioFocusManager)
            7 -> LinkMessageViewHolder.create(parent)
            8 -> GifMessageViewHolder.create(parent)
            9 -> PollMessageViewHolder.create(parent)
            10 -> PollResultMessageViewHolder.create(parent)
            11 -> DateViewHolder.create(parent)
            else -> throw IllegalArgumentException("If you have added a new view type, make sure to add it in onCreateViewHolder")
        }
    }

    fun setAllPollNotifications(on: Boolean) {

        // Walks every row by index so that each changed poll can be refreshed on its own rather
        // than redrawing the whole list.
        for (i in 0 until itemCount) {
            val type = messages?.get(i)?.message?.type

            val poll: PollResult? = when (type) {
                MessageType.POLL_RESULT -> (messages?.get(i)?.message?.body as? PollResultBody)?.result
                // The question's flag is set here and its row is redrawn, then continue skips the
                // shared result handling below.
                MessageType.POLL_QUESTION -> {
                    (messages?.get(i)?.message?.body as? PollQuestionBody)?.question?.apply {
                        isPollNotificationsOn = on
                    }
                    // The row is redrawn even if the body was not a PollQuestionBody and nothing
                    // changed.
                    notifyItemChanged(i)

                    continue
                }

                else -> continue
            }

            // The flag is changed on the object inside the current list, so anyone else holding
            // that list sees the change too.
            poll?.apply {
                isPollNotificationsOn = on
            }

            notifyItemChanged(i)
        }
    }
}
