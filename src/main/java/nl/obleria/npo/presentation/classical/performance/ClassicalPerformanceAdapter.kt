/*
 * Shows a list of classical performances as player rows, each with playback state, download state
 * and queue controls. The adapter diffs items by id and rebinds a ViewHolder whenever equality,
 * playback state or the queue flag changes. Each bind fills static text and click handlers, then
 * starts two coroutines on a main-thread scope owned by the holder: one paints playback progress
 * once, and the other keeps collecting the download-state flow. Detaching the row cancels that
 * scope, and reattaching starts both coroutines again for the last bound item.
 */
package nl.obleria.npo.presentation.classical.performance

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPlayerBinding
import app.extensions.getThemeColor
import app.messages.model.DurationFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.fullscreen.buildTypedTitle
import nl.obleria.npo.domain.model.ClassicalPerformance
import nl.obleria.npo.domain.model.DownloadError
import nl.obleria.npo.domain.model.Downloaded
import nl.obleria.npo.domain.model.Downloading
import nl.obleria.npo.domain.model.NotDownloaded
import nl.obleria.npo.domain.model.PlayableItemState
import nl.obleria.npo.presentation.util.showDownloadError
import resources.AttrIds
import app.resources.DrawableIds
import app.resources.StringIds
import app.res.AttrRes

/**
 * The five callbacks are handed unchanged to every ViewHolder it creates, and each receives the
 * ClassicalPerformance of the row whose view was tapped.
 */
class ClassicalPerformanceAdapter(
    private val onMoreClicked: (ClassicalPerformance) -> Unit,
    private val onItemClicked: (ClassicalPerformance) -> Unit,
    private val onPlayPauseClicked: (ClassicalPerformance) -> Unit,
    private val onQueueClicked: (ClassicalPerformance) -> Unit,
    private val onDownloadClicked: (ClassicalPerformance) -> Unit,
) : ListAdapter<ClassicalPerformance, ClassicalPerformanceAdapter.ViewHolder>(
        object : DiffUtil.ItemCallback<ClassicalPerformance>() {
            /**
             * Rows are matched by id, so a performance whose other fields change is updated in
             * place rather than removed and reinserted.
             */
            override fun areItemsTheSame(oldItem: ClassicalPerformance, newItem: ClassicalPerformance) =
                oldItem.id == newItem.id

            /**
             * Any difference in equality, playback state or queue flag makes DiffUtil rebind the
             * row, which rebuilds its scope and coroutines through bind.
             */
            override fun areContentsTheSame(oldItem: ClassicalPerformance, newItem: ClassicalPerformance) =
                oldItem == newItem && oldItem.state == newItem.state && oldItem.isQueued == newItem.isQueued
        },
    ) {
    class ViewHolder(
        private val binding: ItemPlayerBinding,
        private val onMoreClicked: (ClassicalPerformance) -> Unit,
        private val onItemClicked: (ClassicalPerformance) -> Unit,
        private val onPlayPauseClicked: (ClassicalPerformance) -> Unit,
        private val onQueueClicked: (ClassicalPerformance) -> Unit,
        private val onDownloadClicked: (ClassicalPerformance) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind and while the view is detached; otherwise it holds the scope
         * of the latest binding.
         */
        private var scope: CoroutineScope? = null

        /**
         * Last item passed to bind, kept so the attach listener can restart the coroutines without
         * a new bind call.
         */
        private var performance: ClassicalPerformance? = null

        init {
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    val item = performance
                    // The null check on scope skips the restart when bind already created a scope
                    // before the view was attached, so the same item does not get a second
                    // collector.
                    if (scope == null && item != null) {
                        val s = newScope()
                        updateState(s, item)
                        updateDownloadState(s, item)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Cancelling stops the download-state collection, which would otherwise keep
                    // writing to this holder's views while it is detached.
                    scope?.cancel("View detached.")
                    scope = null
                }
            })
        }

        // Each bind gets a fresh scope; jobs of the previous binding are cancelled.
        private fun newScope() = CoroutineScope(Dispatchers.Main)
            .also {
                scope?.cancel("New binding, old binding removed.")
                scope = it
            }

        /**
         * Mirrors the download-state flow on the play icon and progress indicator until the scope
         * is cancelled. NotDownloaded and DownloadError both show the download icon with no
         * progress. Downloading shows the downloading icon with progress converted by toInt.
         * Downloaded swaps to the pause icon and hides both the play icon and the indicator.
         */
        private fun updateDownloadState(scope: CoroutineScope, classicalPerformance: ClassicalPerformance) {
            scope.launch {
                classicalPerformance.downloadState.collectLatest { state ->
                    if (state is NotDownloaded) {
                        binding.pauseIcon.isGone = true
                        binding.playIcon.isVisible = true
                        binding.playIcon.setImageResource(DrawableIds.downloadIcon)
                        binding.loadingIndicator.isGone = true
                    } else if (state is Downloading) {
                        binding.pauseIcon.isGone = true
                        binding.playIcon.isVisible = true
                        binding.playIcon.setImageResource(DrawableIds.downloadingIcon)
                        binding.loadingIndicator.progress = state.progress.toInt()
                        binding.loadingIndicator.isVisible = true
                    } else if (state is Downloaded) {
                        binding.pauseIcon.isVisible = true
                        binding.playIcon.isGone = true
                        binding.loadingIndicator.isGone = true
                    } else if (state is DownloadError) {
                        binding.pauseIcon.isGone = true
                        binding.playIcon.isVisible = true
                        binding.playIcon.setImageResource(DrawableIds.downloadIcon)
                        binding.loadingIndicator.isGone = true

                        // Runs each time the flow emits a DownloadError, and again if collection
                        // restarts and receives one.
                        showDownloadError(binding.root.context, binding.root, state)
                    }
                }
            }
        }

        /**
         * Paints playback state once from the state held in the item; unlike the download state it
         * is not observed. A change only shows after a new bind, which areContentsTheSame triggers
         * when the state differs.
         */
        private fun updateState(scope: CoroutineScope, classicalPerformance: ClassicalPerformance) {
            scope.launch {
                val state = classicalPerformance.state
                // Badge, animation and thumbnail never show together. For example, IsPlaying shows
                // only the animation, IsFullyPlayed only the thumbnail, and a state matched by
                // none of these checks hides all three.
                val showBadge = state is PlayableItemState.IsNeverPlayed ||
                        state is PlayableItemState.IsPreviouslyPlayed ||
                        state is PlayableItemState.IsPaused

                binding.badgeFrame.isVisible = showBadge
                binding.animationView.isVisible = state is PlayableItemState.IsPlaying
                binding.thumbnail.isVisible = classicalPerformance.state is PlayableItemState.IsFullyPlayed

                // Playing rows take the playing status color from the theme; every other state,
                // including unlisted ones, uses the regular status color.
                val cardColor = when (classicalPerformance.state) {
                    is PlayableItemState.IsPlaying -> binding.root.context.getThemeColor(AttrRes.playingStatusColor)
                    else -> binding.root.context.getThemeColor(AttrIds.statusColor)
                }
                binding.cardView.backgroundTintList = ColorStateList.valueOf(cardColor)

                when (state) {
                    is PlayableItemState.IsNeverPlayed -> {
                        binding.bufferIndicator.progress = 0

                        binding.titleText.text = DurationFormatter.formatDurationSeconds(classicalPerformance.duration)
                        binding.badgeIcon.setImageResource(DrawableIds.neverPlayedIcon)
                    }
                    is PlayableItemState.IsPreviouslyPlayed -> {
                        // The bar range is the full duration, with the saved position as progress.
                        // With duration 300 and savedPosition 120, the bar is 40% filled and
                        // remaining is 180, which is formatted into the time-remaining string.
                        binding.bufferIndicator.max = state.duration.toInt()
                        binding.bufferIndicator.progress = state.savedPosition.toInt()

                        val remaining = state.duration - state.savedPosition
                        binding.titleText.text = binding.root.context.getString(
                            StringIds.timeRemaining,
                            DurationFormatter.formatDurationSeconds(remaining),
                        )
                    }

                    is PlayableItemState.IsFullyPlayed -> {
                        binding.titleText.setText(StringIds.played)
                    }

                    is PlayableItemState.IsPlaying -> {
                        binding.titleText.setText(StringIds.nowPlaying)
                        // The bar is only updated for a positive position, so at position 0 it
                        // keeps whatever max and progress it had before.
                        if (state.position > 0) {
                            binding.bufferIndicator.max = state.duration.toInt()
                            binding.bufferIndicator.progress = state.position.toInt()
                        }
                    }

                    is PlayableItemState.IsPaused -> {
                        if (state.position > 0) {
                            binding.bufferIndicator.max = state.duration.toInt()
                            binding.bufferIndicator.progress = state.position.toInt()
                        }

                        // Remaining time is shown for any position. For example, duration 600 and
                        // position 0 give 600, formatted as remaining.
                        val remaining = state.duration - state.position
                        binding.titleText.text = binding.root.context.getString(
                            StringIds.timeRemaining,
                            DurationFormatter.formatDurationSeconds(remaining),
                        )
                    }

                    else -> {}
                }
            }
        }

        /**
         * Sets static text, visibility, accessibility text and click handlers, then records the
         * item and starts a fresh scope. Storing the item before starting the scope keeps the
         * attach listener pointing at this binding.
         */
        fun bind(classicalPerformance: ClassicalPerformance) {
            val concert = classicalPerformance.classicalConcert
            // A missing concert counts as unpublished, which hides the card, player frame, queue
            // button and overlay, so the row shows only its texts.
            val isPublished = concert?.published ?: false

            // The first row, at adapter position 0, gets no divider.
            binding.divider.isVisible = bindingAdapterPosition > 0
            binding.durationText.text = classicalPerformance.name
            // Only the first composer is shown; an empty list shows "-".
            binding.subtitleText.text = classicalPerformance.composers.firstOrNull() ?: "-"

            binding.overlayFrame.setOnClickListener { onMoreClicked(classicalPerformance) }

            binding.cardView.isVisible = isPublished
            binding.playerFrame.isVisible = isPublished
            binding.actionButton.isVisible = isPublished
            binding.overlayFrame.isVisible = isPublished

            // The queue button's text and icon follow the queued flag, but the click calls
            // onQueueClicked in both cases, leaving add or remove to the caller.
            if (classicalPerformance.isQueued) {
                binding.actionButton.contentDescription = binding.root.context.getString(StringIds.removeFromQueue)
                binding.actionButton.setIconResource(DrawableIds.queuedIcon)
            } else {
                binding.actionButton.contentDescription = binding.root.context.getString(StringIds.addToQueue)
                binding.actionButton.setIconResource(DrawableIds.addToQueueIcon)
            }

            // Accessibility text for the whole row combines the type label, name, composers and
            // duration. A null name or a null formatted duration becomes an empty string.
            binding.container.contentDescription =
                binding.root.context.buildTypedTitle(
                    binding.root.context.getString(StringIds.performanceType),
                    classicalPerformance.name ?: "",
                    classicalPerformance.composers,
                    DurationFormatter.formatHoursAndMinutes(classicalPerformance.duration) ?: "",
                )
            binding.container.setOnClickListener { onItemClicked(classicalPerformance) }
            // Taps route by region: card to play or pause, queue button to queue, player frame to
            // download, container to the item, and overlay to more.
            binding.cardView.setOnClickListener { onPlayPauseClicked(classicalPerformance) }
            binding.actionButton.setOnClickListener { onQueueClicked(classicalPerformance) }
            binding.playerFrame.setOnClickListener { onDownloadClicked(classicalPerformance) }

            performance = classicalPerformance
            val s = newScope()
            updateState(s, classicalPerformance)
            updateDownloadState(s, classicalPerformance)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without attaching to the parent, because RecyclerView attaches it
        // itself.
        val binding = ItemPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onMoreClicked, onItemClicked, onPlayPauseClicked, onQueueClicked, onDownloadClicked)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
