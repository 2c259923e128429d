/*
 * Shows episodes in a RecyclerView with a live layout for the episode on air now and an archive
 * layout for the rest. getItemViewType picks the kind from the current clock, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder passes the episode to that holder's bind. Each
 * holder sets texts, visibility, the accessibility description and click listeners that call the
 * adapter's callbacks.
 */
package episodelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageUrl
import app.format.DateFormats
import app.fullscreen.buildBroadcastDescription
import app.resources.DimenResIds
import app.resources.FeatureFlags
import app.ui.binding.PlayerControlsBinding
import app.ui.binding.PromoItemBinding
import java.time.ZonedDateTime
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.presentation.extension.setMargins

/**
 * onPlayClicked reaches only archive rows, onPlayLiveClicked and onPlayFromStartClicked only live
 * rows, and onItemClicked both.
 */
class GuideEpisodeAdapter(
    private val onItemClicked: (Episode) -> Unit,
    private val onPlayClicked: (Episode) -> Unit,
    private val onPlayLiveClicked: (Episode) -> Unit,
    private val onPlayFromStartClicked: (Episode) -> Unit,
) : ListAdapter<Episode, RecyclerView.ViewHolder>(EpisodeDiffCallback()) {

    // 1: currently on air, 2: any other episode
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The clock is read on every call, so one episode can change type between calls as its
        // airtime passes.
        val today = ZonedDateTime.now(DateFormats.zone)

        // The window is strict and needs both ends: from 10:00, until 11:00 and now 10:00 gives
        // not live, and a null from or until does too.
        val isLive = item.from?.isBefore(today) == true &&
            item.until?.isAfter(today) == true

        return if (isLive) 1 else 2
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any type other than 1 falls to the archive holder.
        return if (viewType == 1) {
            EpisodeViewHolder(
                PlayerControlsBinding.inflate(inflater, parent, false),
                onItemClicked,
                onPlayLiveClicked,
                onPlayFromStartClicked,
            )
        } else {
            ArchiveEpisodeViewHolder(
                PromoItemBinding.inflate(inflater, parent, false),
                onItemClicked,
                onPlayClicked,
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The when has no else branch, so a holder of any other class is left unbound.
        getItem(position)?.let { episode ->
            when (holder) {
                is ArchiveEpisodeViewHolder -> {
                    holder.bind(episode)
                }
                is EpisodeViewHolder -> {
                    holder.bind(episode)
                }
            }
        }
    }

    class EpisodeViewHolder(
        private val binding: PlayerControlsBinding,
        private val onItemClicked: (Episode) -> Unit,
        private val onPlayLiveClicked: (Episode) -> Unit,
        private val onPlayFromStartClicked: (Episode) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Episode) {
            binding.albumCover.loadImageUrl(item.imageUrl)

            bindTimeAndBroadcasters(item)
            binding.tvTitle.text = item.name
            binding.tvTitle.isVisible = !item.name.isNullOrBlank()
            // A null presenter list leaves the text null, and the next line then hides the view.
            binding.tvSubtitle.text = item.radioPresenters?.map { it.name }?.joinToString(", ")
            binding.tvSubtitle.isVisible = !binding.tvSubtitle.text.isNullOrBlank()

            // Read again here, so a row chosen as live can still hide its cover if its end passed
            // in between.
            val now = ZonedDateTime.now(DateFormats.zone)

            // A null end is replaced by now, which keeps the cover hidden; a null start does the
            // same and also gives zero progress below.
            val from = item.from ?: now
            val until = item.until ?: now

            binding.coverContainer.isVisible = from.isBefore(now) && until.isAfter(now)
            val marginS = binding.root.context.resources.getDimensionPixelSize(DimenResIds.margin_s)
            // With either flag set, btnNext is hidden and the fourth margin of btnStopPlay is
            // zero; otherwise that margin is margin_s and btnNext shows.
            if (FeatureFlags.isLiveDisabled || FeatureFlags.isStartDisabled) {
                binding.btnStopPlay.setMargins(
                    null,
                    null,
                    null,
                    0f
                )
                binding.btnNext.isVisible = false
            } else {
                binding.btnStopPlay.setMargins(
                    null,
                    null,
                    null,
                    marginS.toFloat()
                )
                binding.btnNext.isVisible = true
            }

            // Whole seconds: from 10:00, until 11:00 and now 10:15 give max 3600 and progress 900.
            binding.progressIndicator.max = (until.toEpochSecond() - from.toEpochSecond()).toInt()
            binding.progressIndicator.progress = (now.toEpochSecond() - from.toEpochSecond()).toInt()

            val context = binding.root.context
            // The title falls back to an empty string when the name is null.
            binding.root.contentDescription =
                context.buildBroadcastDescription(
                    title = item.name ?: "",
                    broadcasters = item.coreBroadcasters,
                    presenters = item.radioPresenters,
                    start = item.from,
                    end = item.until,
                )

            // Listeners are set on every bind and capture this item, so a recycled holder reports
            // the episode it now shows.
            binding.btnStopPlay.setOnClickListener {
                onPlayLiveClicked(item)
            }

            binding.btnNext.setOnClickListener {
                onPlayFromStartClicked(item)
            }

            binding.root.setOnClickListener {
                onItemClicked(item)
            }
        }

        private fun bindTimeAndBroadcasters(item: Episode) {
            val from = DateFormats.weekdayDateFormatter.format(item.from)
            // A null end gives an empty string, so the text reads as the start followed by " - ".
            val until = item.until?.let { DateFormats.weekdayDateFormatter.format(it) }.orEmpty()
            binding.tvTime.text = "$from - $until"

            // Names join with " / " after a "  •  " prefix, so A and B give "  •  A / B"; a null
            // or empty list clears the text so a recycled view keeps no old value.
            if (!item.coreBroadcasters.isNullOrEmpty()) {
                binding.tvDuration.text = item.coreBroadcasters?.map { it.name }?.joinToString(" / ", "  •  ")
            } else {
                binding.tvDuration.text = ""
            }
        }
    }

    class ArchiveEpisodeViewHolder(
        private val binding: PromoItemBinding,
        private val onItemClicked: (Episode) -> Unit,
        private val onPlayClicked: (Episode) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Episode) {
            binding.promoImage.loadImageUrl(item.imageUrl)

            bindTimeAndBroadcasters(item)
            binding.promoCaption.text = item.name
            binding.promoCaption.isVisible = !item.name.isNullOrBlank()

            binding.promoSubtitle.text = item.radioPresenters?.map { it.name }?.joinToString(", ")
            binding.promoSubtitle.isVisible = !binding.promoSubtitle.text.isNullOrBlank()

            val now = ZonedDateTime.now(DateFormats.zone)
            // True only when until is set and strictly before now.
            val hasEnded = item.until?.isBefore(now) == true

            // The play button needs an ended broadcast and a non-blank audio URL; a null URL
            // counts as missing.
            binding.promoButton.isVisible = hasEnded && (item.audioUrl?.isNotBlank() ?: false)

            val context = binding.root.context
            binding.root.contentDescription =
                context.buildBroadcastDescription(
                    title = item.name ?: "",
                    broadcasters = item.coreBroadcasters,
                    presenters = item.radioPresenters,
                    start = item.from,
                    end = item.until,
                )

            binding.promoButton.setOnClickListener {
                onPlayClicked(item)
            }

            binding.root.setOnClickListener {
                onItemClicked(item)
            }
        }

        private fun bindTimeAndBroadcasters(item: Episode) {
            // Both ends are null-safe here, so two missing times show " - ".
            val from = item.from?.let { DateFormats.weekdayDateFormatter.format(it) }.orEmpty()
            val until = item.until?.let { DateFormats.weekdayDateFormatter.format(it) }.orEmpty()
            binding.promoMeta.text = "$from - $until"

            if (!item.coreBroadcasters.isNullOrEmpty()) {
                binding.promoTitle.text = item.coreBroadcasters?.map { it.name }?.joinToString(" / ", "  •  ")
            } else {
                binding.promoTitle.text = ""
            }
        }
    }

    companion object {
        /**
         * Rows match by id and are rebound only when equals reports a change, so an unchanged
         * episode is not redrawn by a new list even after its live state or progress has moved
         * with the clock.
         */
        class EpisodeDiffCallback : DiffUtil.ItemCallback<Episode>() {
            override fun areItemsTheSame(oldItem: Episode, newItem: Episode): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Episode, newItem: Episode): Boolean {
                return oldItem == newItem
            }
        }
    }
}
