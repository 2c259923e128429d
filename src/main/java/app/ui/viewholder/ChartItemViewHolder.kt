/*
 * Renders one chart entry in a profile card: position, a badge for movement against the previous
 * chart, artwork, title, artist, live styling and a subscribe button. The companion factory
 * inflates the binding and builds the holder, and the init block registers the click callbacks
 * once. bind refreshes every view from a ChartItem each time the holder is reused; it picks a
 * PositionBadge variant and hands it to bindPositionChange, which sets the badge background, icon
 * and text. clearImage disposes the artwork request for the image view.
 */
package app.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getThemeColor
import app.extensions.loadImageUrl
import app.extensions.setTextColorFromResource
import app.format.DateFormats
import app.fullscreen.buildTrackDescription
import coil.dispose
import app.res.AttrRes
import app.resources.DrawableIds
import app.resources.DrawableResIds
import app.resources.StringIds
import app.theme.ColorRes
import app.ui.binding.ProfileCardBinding
import nl.obleria.npo.domain.model.ChartItem
import nl.obleria.npo.presentation.extension.safeOnClickListener
import nl.obleria.npo.presentation.extension.viewHolderContext
import nl.obleria.npo.presentation.util.PlaceholderDrawable
import java.time.ZonedDateTime
import kotlin.math.abs

class ChartItemViewHolder(
    private val binding: ProfileCardBinding,
    onClicked: (Int) -> Unit,
    onSubscribeButtonClicked: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder and reused as the artwork placeholder on every bind.
     */
    private val placeholder: PlaceholderDrawable = PlaceholderDrawable(viewHolderContext)

    companion object ChartItemHolderFactory {
        fun create(
            parent: ViewGroup,
            onClicked: (Int) -> Unit,
            onSubscribeButtonClicked: (Int) -> Unit
        ): ChartItemViewHolder {
            // The view is not attached to the parent here, because RecyclerView adds item views
            // itself.
            val binding = ProfileCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ChartItemViewHolder(binding, onClicked, onSubscribeButtonClicked)
        }

        // How the item moved since the previous chart
        private sealed class PositionBadge(
            val backgroundRes: Int,
            val labelRes: Int?,
            open val text: String?
        ) {
            /**
             * Chosen when lastPosition is larger than position; the text carries the absolute
             * difference.
             */
            class Up(override val text: String) : PositionBadge(
                DrawableResIds.positionUpBackground,
                DrawableResIds.positionUpIcon,
                text
            )
            class Down(override val text: String) : PositionBadge(
                DrawableResIds.positionDownBackground,
                DrawableResIds.positionDownIcon,
                text
            )
            /**
             * Has no text, so bindPositionChange hides the change label.
             */
            data object Equal : PositionBadge(
                DrawableResIds.positionEqualBackground,
                DrawableResIds.positionEqualIcon,
                null
            )
            /**
             * Has no icon, so the icon view is hidden and only the label string shows.
             */
            class NoPrevious(override val text: String) : PositionBadge(
                DrawableResIds.positionNewBackground,
                null,
                text
            )
        }
    }

    init {
        safeOnClickListener(binding.rootLayout, onClicked)
        safeOnClickListener(binding.cardBackground, onClicked)
        safeOnClickListener(binding.btnNotification, onSubscribeButtonClicked)
    }

    /**
     * A null labelRes hides the icon, and null or empty text hides the label, so each variant
     * shows only the parts it has.
     */
    private fun bindPositionChange(badge: PositionBadge) {
        binding.apply {
            positionChangeBackground.background = AppCompatResources.getDrawable(viewHolderContext, badge.backgroundRes)
            positionChangeIcon.apply {
                setImageDrawable(badge.labelRes?.let { AppCompatResources.getDrawable(viewHolderContext, it) })
                visibility = if (badge.labelRes != null) View.VISIBLE else View.GONE
            }
            positionChange.apply {
                text = badge.text
                visibility = if (badge.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    fun bind(item: ChartItem) {
        // A missing position or lastPosition becomes 0, and a lastPosition of 0 is treated below
        // as having no previous entry.
        val position = item.position ?: 0
        val lastPosition = item.lastPosition ?: 0
        // For example, position 3 and lastPosition 7 give "4", which the when block below turns
        // into Up("4").
        val diffPosition = abs(position - lastPosition).toString()

        binding.caption.text = position.toString()

        // The badge is still bound below even when the history background is hidden.
        binding.positionChangeBackground.visibility = if (item.showPreviousPositions) View.VISIBLE else View.GONE
        binding.frame.background = AppCompatResources.getDrawable(
            viewHolderContext,
            if (item.showPreviousPositions) DrawableResIds.positionFrameWithHistory else DrawableResIds.positionFrame
        )

        // The zero check comes first, so position 5 with lastPosition 0 yields NoPrevious rather
        // than Up or Down.
        val badge = when {
            lastPosition == 0 -> PositionBadge.NoPrevious(
                viewHolderContext.getString(StringIds.positionNew)
            )
            lastPosition > position -> PositionBadge.Up(diffPosition)
            lastPosition < position -> PositionBadge.Down(diffPosition)
            else -> PositionBadge.Equal
        }

        bindPositionChange(badge)

        // isLive is nullable; null is styled the same as false.
        binding.cardBackground.setCardBackgroundColor(
            viewHolderContext.getThemeColor(
                if (item.isLive == true) ColorRes.liveCard else AttrRes.cardBackground
            )
        )

        binding.image.loadImageUrl(item.telroRo?.coverURL, placeholder)
        binding.text3.text = item.title
        binding.text1.text = item.artist
        binding.text3.setTextColorFromResource(
            if (item.isLive == true) AttrRes.liveText else DrawableIds.secondaryText
        )
        binding.text1.setTextColorFromResource(
            if (item.isLive == true) AttrRes.liveText else DrawableIds.secondaryText
        )

        // Taken in DateFormats.zone so it can be compared with broadcastTime.
        val timeNow = ZonedDateTime.now(DateFormats.zone)

        // Subscribing is only offered for an upcoming broadcast that is not live
        binding.btnNotification.run {
            // All three conditions must hold; for example, a future broadcastTime with isLive true
            // still hides the button.
            visibility = if (listOf(
                    item.broadcastTime != null,
                    item.broadcastTime?.isAfter(timeNow) == true,
                    item.isLive != true
                ).all { it }) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The selected state follows subscribed even when the button is hidden.
            isSelected = item.subscribed
        }

        // The live label appears only when isLive is exactly true.
        binding.txtLive.visibility = if (item.isLive != true) View.GONE else View.VISIBLE

        // A null title or artist is passed as an empty string to the content description.
        binding.rootLayout.contentDescription = viewHolderContext.buildTrackDescription(
            track = item.title.orEmpty(),
            artist = item.artist.orEmpty(),
            position = position,
            previousPosition = lastPosition
        )
    }

    fun clearImage() {
        binding.image.dispose()
    }
}
