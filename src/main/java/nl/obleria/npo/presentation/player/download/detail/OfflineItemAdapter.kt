/*
 * Shows offline items in a RecyclerView, one card per item, with a download state and a playback
 * state that update independently. A full bind fills the text and image, renders the playback
 * state and starts a coroutine that collects the item's download state into the same views. When
 * DiffUtil sees only a state change, it sends the "currentItemChanged" payload, and only the
 * playback state is re-rendered. Attach, detach and recycle start and stop that collector. The
 * holder's currentItem is shared between the playback and download paths, so download rendering
 * uses the latest playback state.
 */
package nl.obleria.npo.presentation.player.download.detail

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PieProgressCardBinding
import app.fullscreen.buildPlayerItemLabel
import app.extensions.getThemeColor
import app.extensions.loadImage
import app.messages.model.DurationFormatter
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import nl.obleria.npo.domain.model.DownloadError
import nl.obleria.npo.domain.model.Downloaded
import nl.obleria.npo.domain.model.Downloading
import nl.obleria.npo.domain.model.OfflinePlayerItem
import nl.obleria.npo.domain.model.PlayableItemState
import nl.obleria.npo.presentation.util.showDownloadError
import resources.R
import theme.R as ThemeR

/**
 * The callbacks are handed to each holder on every full bind. From this adapter, onItemClicked
 * always receives 0.0 as its Double.
 */
class OfflineItemAdapter(
    private val onItemClicked: (OfflinePlayerItem, Double) -> Unit,
    private val onMoreClicked: (OfflinePlayerItem) -> Unit
) : ListAdapter<OfflinePlayerItem, OfflineItemAdapter.ViewHolder>(Companion) {

    /**
     * Binds an offline player item to the [ViewHolder] at the given
     * [position] in the adapter
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onItemClicked, onMoreClicked)
    }

    /**
     * Only the first payload is inspected. A payload other than the string "currentItemChanged"
     * leaves the row as it is.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // No payload means DiffUtil returned null or the row is new, so everything is bound again.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val item = getItem(position)
            // Only the playback state changed, so the rest of the item does not need to be rebound
            when (payloads[0] as? String) {
                "currentItemChanged" -> {
                    Logger.log("state changed")
                    holder.updatePlaybackState(item)
                }
            }
        }
    }

    /**
     * Resumes the download collector for a holder that was bound earlier and then detached. If a
     * collector is still running, nothing happens.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        holder.startCollecting()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        // Cancelling here stops a detached row from writing download progress into its views.
        holder.stopCollecting()
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // stopCollecting can run both here and on detach, because the scope is set to null after
        // cancelling.
        holder.stopCollecting()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            PieProgressCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Serves as the DiffUtil callback given to the ListAdapter constructor. Rows are matched by
     * identifier.
     */
    companion object : DiffUtil.ItemCallback<OfflinePlayerItem>() {

        override fun areItemsTheSame(oldItem: OfflinePlayerItem, newItem: OfflinePlayerItem): Boolean {
            return oldItem.identifier == newItem.identifier
        }

        override fun areContentsTheSame(oldItem: OfflinePlayerItem, newItem: OfflinePlayerItem): Boolean {
            return oldItem == newItem && oldItem.state == newItem.state
        }

        /**
         * A payload is returned only when the playback state differs. Any other content change
         * returns null and leads to a full rebind. For example, a title change with the same state
         * is fully rebound.
         */
        override fun getChangePayload(oldItem: OfflinePlayerItem, newItem: OfflinePlayerItem): Any? {
            return when {
                hasStateChanged(oldItem, newItem) -> {
                    "currentItemChanged"
                }

                else -> null
            }
        }

        private fun hasStateChanged(oldItem: OfflinePlayerItem, newItem: OfflinePlayerItem): Boolean {
            return oldItem.state != newItem.state
        }
    }

    class ViewHolder(val binding: PieProgressCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs the download-state collector. It is null while none is active, and startCollecting
         * checks for that.
         */
        private var coroutineScope: CoroutineScope? = null

        /**
         * Holds the last item passed to updatePlaybackState. startCollecting reads it to restart
         * collection, and the collector reads it to pick the card background.
         */
        private var currentItem: OfflinePlayerItem? = null

        fun startCollecting() {
            // A holder that has never been bound has nothing to collect.
            val item = currentItem ?: return
            // bind has already created a scope, so the first attach after a bind starts no second
            // collector.
            if (coroutineScope == null) setDownloadState(createScope(), item)
        }

        fun stopCollecting() {
            coroutineScope?.cancel()
            coroutineScope = null
        }

        fun bind(
            offlinePlayerItem: OfflinePlayerItem,
            onItemClicked: (OfflinePlayerItem, Double) -> Unit,
            onMoreClicked: (OfflinePlayerItem) -> Unit
        ) {
            with(binding) {
                titleText.text = offlinePlayerItem.title
                subtitleText.text = offlinePlayerItem.subtitle
                image.loadImage(offlinePlayerItem.albumArt)
                // Replacing the scope cancels the collector of the item this holder showed before,
                // so a recycled row no longer receives that item's progress.
                val scope = createScope()
                // Runs before the collector starts, so currentItem already refers to this item
                // when download states arrive.
                updatePlaybackState(offlinePlayerItem)
                setDownloadState(scope, offlinePlayerItem)
                contentCard.contentDescription = root.context.buildPlayerItemLabel(
                    offlinePlayerItem.itemType,
                    offlinePlayerItem.title,
                    offlinePlayerItem.subtitle,
                    DurationFormatter.formatHoursAndMinutes(offlinePlayerItem.duration)
                )
                // Each bind replaces both listeners, so clicks report the item that is bound now.
                secondaryButton.setOnClickListener { onMoreClicked(offlinePlayerItem) }
                contentCard.setOnClickListener { onItemClicked(offlinePlayerItem, 0.0) }
            }
        }

        /**
         * Cancels the scope of a previous binding, if any, and creates a new one for the current binding.
         */
        private fun createScope(): CoroutineScope {
            coroutineScope?.cancel("New binding, old binding removed.")
            // The Main dispatcher is used because the collector writes directly to views.
            return CoroutineScope(Dispatchers.Main).also { coroutineScope = it }
        }

        private fun setDownloadState(scope: CoroutineScope, item: OfflinePlayerItem) {
            scope.launch {
                // With collectLatest, a new state cancels the handling of the previous one if that
                // handling is still running.
                item.offlineContentHelper.contentState.collectLatest { state ->
                    with(binding) {
                        when (state) {
                            is Downloading -> {
                                // Progress is rounded for the label. For example, 42.6 is shown as
                                // 43, while the pie receives the unrounded value.
                                detailText.text = root.context.getString(
                                    R.string.offline_item_download_progress,
                                    state.progress.roundToInt()
                                )
                                primaryButton.isVisible = false
                                pieProgress.isVisible = true
                                pieProgress.setProgress(state.progress)
                                progressBar.isVisible = false
                                // A playing item keeps its highlighted background while
                                // downloading. Any other state uses the plain background.
                                val backgroundColor = root.context.getThemeColor(
                                    if ((currentItem ?: item).state is PlayableItemState.IsPlaying) {
                                        ThemeR.attr.playingItemBackground
                                    } else {
                                        android.R.attr.colorBackground
                                    }
                                )
                                contentCard.backgroundTintList = ColorStateList.valueOf(backgroundColor)
                            }

                            is Downloaded -> {
                                pieProgress.isVisible = false
                                primaryButton.isVisible = true
                                // Once the download is done, the playback state is rendered again,
                                // so the detail text shows the duration or remaining time instead
                                // of the progress text.
                                updatePlaybackState(currentItem ?: item)
                            }

                            is DownloadError -> {
                                // Only the error is shown here. The views keep whatever the last
                                // state rendered.
                                showDownloadError(binding.root.context, binding.root, state)
                            }

                            else -> {}
                        }
                    }
                }
            }
        }

        fun updatePlaybackState(offlinePlayerItem: OfflinePlayerItem) {
            // Recorded first so later download states and restarts use this item.
            currentItem = offlinePlayerItem
            with(binding) {
                when (val state = offlinePlayerItem.state) {
                    is PlayableItemState.IsNeverPlayed -> {
                        val backgroundColor = root.context.getThemeColor(android.R.attr.colorBackground)
                        contentCard.backgroundTintList = ColorStateList.valueOf(backgroundColor)
                        progressBar.isVisible = false
                        detailText.text = DurationFormatter.formatDurationSeconds(offlinePlayerItem.duration)
                    }

                    is PlayableItemState.IsPreviouslyPlayed -> {
                        val backgroundColor = root.context.getThemeColor(android.R.attr.colorBackground)
                        contentCard.backgroundTintList = ColorStateList.valueOf(backgroundColor)
                        progressBar.isVisible = true
                        // Max and progress use the duration and saved position as given. For
                        // example, with a duration of 3600 and a saved position of 900, the bar is
                        // filled up to 900 and the detail shows "-" followed by 2700 formatted.
                        progressBar.max = state.duration.toInt()
                        progressBar.progress = state.savedPosition.toInt()
                        progressBar.trackColor = root.context.getThemeColor(R.attr.progressTrackColor)
                        detailText.text = "-" + DurationFormatter.formatDurationSeconds(state.duration - state.savedPosition)
                    }

                    is PlayableItemState.IsFullyPlayed -> {
                        val backgroundColor = root.context.getThemeColor(android.R.attr.colorBackground)
                        contentCard.backgroundTintList = ColorStateList.valueOf(backgroundColor)
                        progressBar.isVisible = false
                        // A fully played item shows a fixed label instead of a time.
                        detailText.setText(R.string.offline_item_played)
                    }

                    is PlayableItemState.IsPlaying -> {
                        val backgroundColor = root.context.getThemeColor(ThemeR.attr.playingItemBackground)
                        contentCard.backgroundTintList = ColorStateList.valueOf(backgroundColor)
                        progressBar.trackColor = root.context.getThemeColor(R.attr.progressTrackColorPlaying)
                        // At position 0 or below, the bar and detail text keep whatever the
                        // previous render set. Only the background and track color change.
                        if (state.position > 0L) {
                            progressBar.max = state.duration.toInt()
                            progressBar.progress = state.position.toInt()
                            progressBar.isVisible = true
                            detailText.text = "-" + DurationFormatter.formatDurationSeconds(state.duration - state.position)
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
