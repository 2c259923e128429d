/*
 * Binds paged Episode items to progress-style list rows. Text, thumbnail, date, badge, queue
 * button and click listeners are set directly in bind, while play state and download state are
 * applied by coroutines in a per-row scope on the main dispatcher. Each bind cancels the previous
 * row scope and makes a new one, and detaching from the window cancels it too. Reattaching without
 * a scope starts the collectors again for boundEpisode. DiffCallback matches rows by id and
 * decides whether a matched row needs rebinding.
 */
package nl.obleria.npo.presentation.episode

import app.fullscreen.buildEpisodeLabel
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressItemBinding
import app.format.DateFormats
import app.extensions.appendDateRange
import app.extensions.formatRelativeDate
import app.extensions.getThemeColor
import app.extensions.htmlToPlainText
import app.extensions.isThisYear
import app.extensions.loadImageUrl
import extensions.normalizeSpaces
import app.messages.model.DurationFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.DownloadError
import nl.obleria.npo.domain.model.Downloaded
import nl.obleria.npo.domain.model.Downloading
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.NotDownloaded
import nl.obleria.npo.domain.model.PlayableItemState
import nl.obleria.npo.presentation.util.showDownloadError
import app.res.AttrRes
import app.resources.DrawableIds
import app.resources.DrawableResIds
import app.resources.StringIds
import java.time.ZonedDateTime

/**
 * The five callbacks are given once here and passed unchanged to every ViewHolder, and the
 * companion DiffCallback serves as the item callback for paging diffs.
 */
class EpisodeAdapter(
    private val onItemClicked: (Episode) -> Unit,
    private val onMoreClicked: (Episode) -> Unit,
    private val onPlayPauseClicked: (Episode) -> Unit,
    private val onQueueClicked: (Episode) -> Unit,
    private val onDownloadClicked: (Episode) -> Unit,
) : PagingDataAdapter<Episode, EpisodeAdapter.ViewHolder>(DiffCallback) {
    /**
     * Each holder inflates its own binding with attachToRoot false, because RecyclerView adds the
     * row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            binding = ProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClicked = onItemClicked,
            onMoreClicked = onMoreClicked,
            onPlayPauseClicked = onPlayPauseClicked,
            onQueueClicked = onQueueClicked,
            onDownloadClicked = onDownloadClicked
        )

    /**
     * getItem returns null for a paging placeholder, and then bind is skipped so the row keeps
     * whatever it showed before; the elvis to Unit only gives the expression the Unit type.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = getItem(position)?.let { holder.bind(it) } ?: Unit

    class ViewHolder(
        private val binding: ProgressItemBinding,
        private val onItemClicked: (Episode) -> Unit,
        private val onMoreClicked: (Episode) -> Unit,
        private val onPlayPauseClicked: (Episode) -> Unit,
        private val onQueueClicked: (Episode) -> Unit,
        private val onDownloadClicked: (Episode) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A null scope means no collectors are running for this row, either because it was never
         * bound or because it was detached; the attach listener uses this to decide whether to
         * restart.
         */
        private var scope: CoroutineScope? = null

        // The episode of the current binding, used to start its collectors again on reattach.
        private var boundEpisode: Episode? = null

        init {
            // Collectors run only while the row is attached to a window; a row reattached without
            // a new bind starts them again for the episode it still shows.
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // A bind while attached leaves a live scope, so nothing restarts here.
                    // Example: the row scrolls off and is detached (scope cancelled and nulled),
                    // then is reattached without a rebind, so a new scope runs setState and
                    // setDownloadState for boundEpisode.
                    if (scope == null) {
                        boundEpisode?.let { with(resetScope()) { setState(it); setDownloadState(it) } }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    scope?.cancel("Row detached from window.")
                    // Clearing the field after cancelling is what lets the next attach see null
                    // and restart the collectors.
                    scope = null
                }
            })
        }

        // Cancels the work of the previous binding and starts a fresh scope for this one.
        private fun resetScope(): CoroutineScope {
            scope?.cancel("New binding, old binding removed.")
            // Dispatchers.Main keeps the view updates on the UI thread, and the CoroutineScope
            // factory adds a Job, so cancel on this scope stops every coroutine launched in it.
            return CoroutineScope(Dispatchers.Main).also { scope = it }
        }

        /**
         * True only when the episode was never played and its first non-null date (from before
         * publishedAt) is after now minus seven days in DateFormats.zone. With no dates the result
         * is false. Example: now is the 10th, so the cutoff is the 3rd, and a date on the 5th
         * counts as new.
         */
        private fun isNewEpisode(episode: Episode) =
            ZonedDateTime.now(DateFormats.zone).minusDays(7).let {
                (episode.state is PlayableItemState.IsNeverPlayed) and (listOfNotNull(episode.from, episode.publishedAt).firstOrNull()?.isAfter(it) ?: false)
            }

        /**
         * collectLatest cancels the handling of an older state when a newer one arrives. The left
         * icon shows the download or downloading image, the right icon is shown only for
         * Downloaded, and the progress indicator is shown only while Downloading.
         */
        private fun CoroutineScope.setDownloadState(episode: Episode) {
            launch {
                episode.downloadState.collectLatest {
                    when (it) {
                        is NotDownloaded -> {
                            binding.rightIcon.isVisible = false
                            binding.leftIcon.isVisible = true
                            binding.leftIcon.setImageResource(DrawableResIds.icDownload)
                            binding.loadingIndicator.isVisible = false
                        }

                        is Downloading -> {
                            binding.rightIcon.isVisible = false
                            binding.leftIcon.isVisible = true
                            binding.leftIcon.setImageResource(DrawableResIds.icDownloading)
                            // The progress value is converted with toInt before it goes to the
                            // indicator.
                            binding.loadingIndicator.progress = it.progress.toInt()
                            binding.loadingIndicator.isVisible = true
                        }

                        is Downloaded -> {
                            binding.rightIcon.isVisible = true
                            binding.leftIcon.isVisible = false
                            binding.loadingIndicator.isVisible = false
                        }

                        is DownloadError -> {
                            binding.rightIcon.isVisible = false
                            binding.leftIcon.isVisible = true
                            binding.leftIcon.setImageResource(DrawableResIds.icDownload)
                            binding.loadingIndicator.isVisible = false
                            // This runs on every DownloadError the collector receives, so the
                            // error is shown again whenever the flow delivers one to a new
                            // collection after a rebind or reattach.
                            showDownloadError(binding.root.context, binding.root, it)
                        }
                        else -> Unit
                    }
                }
            }
        }

        /**
         * episode.state is read once as a snapshot, so this coroutine sets the views once and
         * ends; a new state reaches the row only through a rebind or a restart on reattach.
         */
        private fun CoroutineScope.setState(episode: Episode) {
            launch {
                val context = binding.root.context
                val state = episode.state
                // The play overlay is shown for never played, previously played and paused
                // episodes, and is hidden for playing, fully played or null state.
                binding.overlayContainer.isVisible =
                    when (state) {
                        PlayableItemState.IsNeverPlayed -> true
                        is PlayableItemState.IsPreviouslyPlayed -> true
                        is PlayableItemState.IsPaused -> true
                        else -> false
                    }

                binding.animationView.isVisible = state is PlayableItemState.IsPlaying

                binding.icon.isVisible = episode.state is PlayableItemState.IsFullyPlayed

                // The card is tinted with colorPlaying only while the episode plays, and uses the
                // card color otherwise.
                binding.card.backgroundTintList =
                    ColorStateList.valueOf(
                        if (episode.state is PlayableItemState.IsPlaying) {
                            context.getThemeColor(AttrRes.colorPlaying)
                        } else {
                            context.getThemeColor(
                                DrawableIds.colorCard
                            )
                        }
                    )

                when (state) {
                    is PlayableItemState.IsNeverPlayed -> {
                        binding.progressIndicator.progress = 0
                        binding.primaryText.text = DurationFormatter.formatDurationSeconds(episode.duration)
                        binding.overlayIcon.setImageResource(DrawableResIds.icPlay)
                    }

                    is PlayableItemState.IsPreviouslyPlayed -> {
                        // Max and progress use duration and savedPosition. The remaining time is
                        // their difference, so a duration of 1800 with a savedPosition of 600
                        // passes 1200 to formatDurationSeconds.
                        binding.progressIndicator.max = state.duration.toInt()
                        binding.progressIndicator.progress = state.savedPosition.toInt()
                        binding.primaryText.text = context.getString(StringIds.timeRemaining, DurationFormatter.formatDurationSeconds(state.duration - state.savedPosition))
                    }

                    is PlayableItemState.IsFullyPlayed -> {
                        binding.primaryText.setText(StringIds.played)
                    }

                    is PlayableItemState.IsPlaying -> {
                        binding.primaryText.setText(StringIds.nowPlaying)
                        // With a zero position, max and progress are left as they were.
                        if (state.position > 0L) {
                            binding.progressIndicator.max = state.duration.toInt()
                            binding.progressIndicator.progress = state.position.toInt()
                        }
                    }

                    is PlayableItemState.IsPaused -> {
                        if (state.position > 0L) {
                            binding.progressIndicator.max = state.duration.toInt()
                            binding.progressIndicator.progress = state.position.toInt()
                        }
                        binding.primaryText.text = context.getString(StringIds.timeRemaining, DurationFormatter.formatDurationSeconds(state.duration - state.position))
                    }

                    // The state is nullable, so this branch keeps the when exhaustive without
                    // changing any view.
                    null -> Unit
                }
            }
        }

        /**
         * Static fields are set first. boundEpisode is stored before resetScope so that a later
         * reattach restarts the collectors for this episode and not for an earlier one.
         */
        fun bind(episode: Episode) {
            val context = binding.root.context
            // The divider is hidden for the first row and also when bindingAdapterPosition is
            // NO_POSITION (-1).
            binding.divider.isVisible = this.bindingAdapterPosition > 0
            binding.thumbnail.loadImageUrl(episode.imageUrl)
            binding.tertiaryText.text = episode.title
            binding.titleView.isVisible = episode.description.isNullOrBlank().not()
            // The visibility above checks the raw description. This text strips HTML, normalizes
            // spaces and trims trailing whitespace, and a null description becomes an empty
            // string.
            binding.titleView.text = episode.description?.htmlToPlainText()?.normalizeSpaces()?.trimEnd().orEmpty()
            // from is preferred over publishedAt. A date in the current year uses
            // compactDateFormatter and any other uses compactYearFormatter, and with no date
            // dateText is null, so secondaryText is set to null.
            val dateText = listOfNotNull(episode.from, episode.publishedAt).firstOrNull().let { date ->
                date?.isThisYear?.let { isCurrentYear ->
                    if (isCurrentYear) {
                        date.formatRelativeDate(context, DateFormats.compactDateFormatter)
                    } else {
                        date.formatRelativeDate(context, DateFormats.compactYearFormatter)
                    }
                }
            }
            binding.secondaryText.text = dateText?.appendDateRange(episode.from, episode.until)
            binding.badgeText.isVisible = isNewEpisode(episode)

            boundEpisode = episode
            val scope = resetScope()
            with(scope) {
                setState(episode)
            }

            scope.setDownloadState(episode)

            // The queue button's icon and description follow isQueued. areContentsTheSame compares
            // isQueued, so a change here causes a rebind.
            if (episode.isQueued) {
                binding.actionButton.contentDescription = context.getString(StringIds.removeFromQueue)
                binding.actionButton.setIconResource(DrawableResIds.icQueued)
            } else {
                binding.actionButton.contentDescription = context.getString(StringIds.addToQueue)
                binding.actionButton.setIconResource(DrawableResIds.icAddToQueue)
            }

            // The accessibility label uses the same first non-null date and the same newness test
            // as the visible row, so the spoken and the visible content agree.
            binding.contentLayout.contentDescription =
                context.buildEpisodeLabel(
                    type = episode.type,
                    title = episode.title,
                    broadcasters = episode.coreBroadcasters,
                    supportingText = DurationFormatter.formatHoursAndMinutes(episode.duration),
                    date = listOfNotNull(episode.from, episode.publishedAt).firstOrNull(),
                    isNew = isNewEpisode(episode),
                )
            // The listeners are replaced on every bind, so each click reports the episode
            // currently shown and not one from an earlier binding of this recycled view.
            binding.contentLayout.setOnClickListener { onItemClicked(episode) }
            binding.badgeContainer.setOnClickListener { onMoreClicked(episode) }
            binding.card.setOnClickListener { onPlayPauseClicked(episode) }
            binding.actionButton.setOnClickListener { onQueueClicked(episode) }
            binding.iconContainer.setOnClickListener { onDownloadClicked(episode) }
        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<Episode>() {
        /**
         * Rows are matched by id alone, so an episode whose fields change keeps its row and is
         * rebound in place.
         */
        override fun areItemsTheSame(oldItem: Episode, newItem: Episode): Boolean = oldItem.id == newItem.id

        /**
         * The contents count as the same only when equals holds and state and isQueued also match,
         * so a change in play state or queue status triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: Episode, newItem: Episode): Boolean =
            oldItem == newItem && oldItem.state == newItem.state && oldItem.isQueued == newItem.isQueued
    }
}
