/*
 * Holds the shared logic for choosing audio or video qualities of one track type. It follows the
 * playing track group, turns that group's formats into qualities, turns a requested quality id
 * into a track selection override, and reports the format reaching the decoder as the selected
 * quality. Track changes from the analytics listener and playlist transitions refresh
 * currentTrackGroup and qualities, while input format changes and posted playlist work update
 * selectedFormat and selectedQuality. Subclasses supply format conversion, labels, MIME checks and
 * the two change callbacks. Listeners are attached only by register and detached by dispose, and
 * after that the disposed flag makes pending callbacks return early.
 */
package com.bitmovin.player.core.quality

import android.os.Handler
import android.util.Pair
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.config.AudioQualityConfig
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.exoplayer.ExoPlayerApi
import com.bitmovin.player.core.source.ConfigService
import com.bitmovin.player.core.source.InternalSource
import com.bitmovin.player.core.source.SourceProvider
import com.bitmovin.player.core.trackselection.PlayerTrackSelector
import com.bitmovin.player.core.trackselection.QualityTrackSelection
import com.bitmovin.player.core.util.isEqual
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import java.util.UUID

@Suppress("TooManyFunctions")
internal abstract class BaseQualitySelector<E : Quality>(
    private val trackType: Int,
    private val defaultQuality: E,
    protected val eventBus: EventEmitter2,
    protected val sourceProvider: SourceProvider,
    protected val mediaInfoProvider: ConfigService,
    protected val player: ExoPlayerApi,
    protected val trackSelector: PlayerTrackSelector,
    protected val trackSelectionOverrides: ExoTrackSelection.Factory,
    private val handler: Handler,
) : Disposable {
    companion object {
        protected fun createRandomId() = UUID.randomUUID().toString()

        /**
         * Returns the position of the first format in the group with the given id, or -1 when none
         * has it.
         */
        protected fun indexOfFormatId(trackGroup: TrackGroup, id: String) =
            (0 until trackGroup.length).firstOrNull {
                trackGroup.getFormat(it).id == id
            } ?: -1

        /**
         * Scans renderers in order and each renderer's groups in order, returning the first group
         * holding a format with this id plus that format's index. Renderers with no group array
         * are skipped, and null means no group matched.
         */
        fun findTrackGroupFor(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, id: String): Pair<TrackGroup, Int>? {
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex) ?: continue
                for (groupIndex in 0 until trackGroups.length) {
                    val group = trackGroups.get(groupIndex)
                    val formatIndex = indexOfFormatId(group, id)
                    if (formatIndex >= 0) {
                        return Pair(group, formatIndex)
                    }
                }
            }
            return null
        }
    }

    /**
     * This is the group whose formats make up qualities; it is replaced, and qualities rebuilt,
     * only when a different group is found.
     */
    protected var currentTrackGroup: TrackGroup? = null

    /**
     * Holds the quality requested through selectQuality; it returns to defaultQuality after reset
     * or when auto is chosen.
     */
    protected var currentQuality: E? = null

    protected var selectedQuality: E? = null

    protected var selectedFormat: Format? = null

    protected var qualities: MutableList<E> = mutableListOf()

    protected abstract val currentFormat: Format?

    protected abstract val isEnabled: Boolean

    protected abstract fun applyFormatToSource(source: InternalSource?, format: Format)

    protected abstract fun isSupportedMimeType(mimeType: String?): Boolean

    protected abstract fun onQualitySelected(fromQuality: E?, toQuality: E?)

    protected abstract fun onCurrentQualityChanged(fromQuality: E?, toQuality: E?)

    protected abstract fun createQuality(format: Format): E

    protected abstract fun resolveLabel(prefixId: String?): String?

    protected abstract fun createLabeledQuality(trackOverrideQuality: E, label: String?): E

    private var disposed = false

    protected open fun onInit() {}

    protected open fun reset() {
        selectedFormat = null
        currentTrackGroup = null
        currentQuality = defaultQuality
        selectedQuality = null
        qualities.clear()
    }

    // Redirects to the format whose id matches the resolved label of the requested format
    protected val trackOverrideListener = object : QualityTrackSelection.TrackOverrideListener {
        // Returns -1, which keeps the requested track, when disabled or disposed, when the format
        // is not a known quality, or when its label is missing, equals its own id or names no
        // format in the group. Example: a known format with id "a" whose label resolves to "b",
        // found at index 3, returns 3.
        override fun getOverrideIndex(trackGroupArray: TrackGroup, groupIndex: Int, trackIndex: Int): Int {
            if (disposed || !isEnabled) {
                return -1
            }
            val format = trackGroupArray.getFormat(trackIndex)
            if (findQuality(format.id) == null) {
                return -1
            }
            return resolveLabel(format.id)?.let { label ->
                if (label != format.id) indexOfFormatId(trackGroupArray, label) else -1
            } ?: -1
        }
    }

    protected open fun selectQuality(id: String?) {
        id ?: return
        // Auto, in any letter case, removes every override of this track type and leaves overrides
        // of other types in place.
        if (id.equals("auto", ignoreCase = true)) {
            val parameters = trackSelector.parameters
            val overrides = parameters.overrides.values.asList()
            val params = parameters
                .buildUpon()
            overrides.forEach {
                if (it.type == trackType) {
                    params.clearOverride(it.mediaTrackGroup)
                }
            }
            trackSelector.setParameters(params.build())
            setCurrentQuality(defaultQuality)
            return
        }

        // Unknown ids, the already current quality and ids absent from the mapped track info are
        // all ignored.
        val quality = findQuality(id) ?: return
        if (currentQuality?.id == quality.id) {
            return
        }

        val trackInfo = trackSelector.currentMappedTrackInfo ?: return
        val trackGroupAndIndex = findTrackGroupFor(trackInfo, id) ?: return

        // Pins the selection to the single track that holds the requested format.
        val trackSelectionOverride = TrackSelectionOverride(trackGroupAndIndex.first, listOf(trackGroupAndIndex.second))

        trackSelector.parameters.buildUpon()
            .H(trackSelectionOverride)
            .build()
            .let(trackSelector::setParameters)

        // currentQuality changes as soon as the override is set; selectedQuality follows only when
        // the new format reaches the decoder.
        setCurrentQuality(quality)
    }

    private val analyticsListener = object : AnalyticsListener {
        override fun onAudioInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderCounters: DecoderReuseEvaluation?,
        ) {
            // Only the audio callback acts when trackType is 1, and only the video callback acts
            // when it is 2.
            if (trackType != 1 || disposed) {
                return
            }
            onFormatChanged(eventTime, format)
        }

        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderCounters: DecoderReuseEvaluation?,
        ) {
            if (trackType != 2 || disposed) {
                return
            }
            onFormatChanged(eventTime, format)
        }

        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
            // Takes the first group of this track type that also satisfies g(), or null when there
            // is none.
            val trackGroup = tracks.groups
                .iterator()
                .asSequence()
                .firstOrNull { it.type == trackType && it.g() }
                ?.mediaTrackGroup
            if (!currentTrackGroup.isEqual(trackGroup)) {
                currentTrackGroup = trackGroup
                updateQualities(currentTrackGroup)
            }
        }
    }

    /**
     * Detaches both listeners before reset so no callback fills the state again; disposed also
     * stops handler work that is already posted.
     */
    override fun dispose() {
        player.removeAnalyticsListener(analyticsListener)
        eventBus.off(playlistTransitionListener)
        reset()
        disposed = true
    }

    /**
     * The owner must call this to start tracking, because construction alone attaches no listener.
     */
    protected open fun register() {
        player.addAnalyticsListener(analyticsListener)
        eventBus.on(PlayerEvent.PlaylistTransition::class.java, playlistTransitionListener)
        reset()
    }

    private fun updateQuality(fromQuality: E?, toQuality: E?) {
        selectedQuality = toQuality
        onQualitySelected(fromQuality, toQuality)
    }

    protected open fun updateQualities(trackGroupArray: TrackGroup?) {
        val newQualities = mutableListOf<E>()
        // A missing group empties the list, but missing mapped track info leaves the previous list
        // in place.
        if (trackGroupArray == null) {
            qualities = newQualities
            return
        }

        val trackInfo = trackSelector.currentMappedTrackInfo ?: return
        for (trackIndex in 0 until trackGroupArray.length) {
            val format = trackGroupArray.getFormat(trackIndex)
            // Formats filtered by the config are passed to the active source through
            // applyFormatToSource instead of becoming qualities.
            if (mediaInfoProvider.isFiltered(trackInfo, trackGroupArray, trackIndex)) {
                val source = sourceProvider.activeSource
                applyFormatToSource(source, format)
                continue
            }

            newQualities.add(format.toQuality())
        }
        qualities = newQualities
    }

    private fun updateTrackGroup(trackSelections: TrackSelectionArray) {
        if (disposed) {
            return
        }

        val trackGroup = trackSelections.findMatchingSelection()?.trackGroup
        if (!currentTrackGroup.isEqual(trackGroup)) {
            currentTrackGroup = trackGroup
            updateQualities(currentTrackGroup)
        }
    }

    protected open fun findQuality(id: String?): E? {
        return qualities.find { it.id == id }
    }

    /**
     * The label comes from the active source's config; when it differs from the created quality's
     * label, a labeled copy is returned.
     */
    protected open fun Format.toQuality(): E {
        val quality = createQuality(this)
        val source = sourceProvider.activeSource
        val label = AudioQualityConfig.getQualityLabel(source?.config, quality)
        return if (label.isEqual(quality.label)) quality else createLabeledQuality(quality, label)
    }

    /**
     * Returns the first selection whose selected format has a MIME type the subclass supports, or
     * null.
     */
    private fun TrackSelectionArray.findMatchingSelection(): TrackSelection? {
        for (index in 0 until length) {
            val selection = get(index) as ExoTrackSelection?
            if (selection?.selectedFormat?.let { isSupportedMimeType(it.sampleMimeType) } == true) {
                return selection
            }
        }

        return null
    }

    /**
     * Fires onCurrentQualityChanged with the old and new values only when they differ.
     */
    private fun setCurrentQuality(quality: E?) {
        if (currentQuality.isEqual(quality)) {
            return
        }

        val from = currentQuality
        currentQuality = quality
        onCurrentQualityChanged(from, quality)
    }

    /**
     * Ignores a repeated format; otherwise it converts the format (null gives null), stores it and
     * reports the previous selectedQuality together with the new one.
     */
    protected open fun updateSelectedFormat(format: Format?) {
        if (format.isEqual(selectedFormat)) {
            return
        }

        val quality = format?.toQuality()
        val currentQuality = selectedQuality
        selectedFormat = format
        updateQuality(currentQuality, quality)
    }

    private val playlistTransitionListener = EventListener<PlayerEvent.PlaylistTransition> {
        // A transition that leaves no selection of a supported MIME type changes nothing.
        val trackSelections = player.currentTrackSelections
        if (trackSelections.findMatchingSelection() == null) {
            return@EventListener
        }

        updateTrackGroup(trackSelections)
        // currentFormat is read now and applied later on the handler, so the posted update uses
        // the format present at the transition.
        val format = currentFormat
        handler.post {
            scheduleFormatChange(format)
        }
    }

    private fun onFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        // Only format changes of the currently playing window are relevant
        if (eventTime.currentWindowIndex != eventTime.windowIndex) {
            return
        }

        updateSelectedFormat(format)
    }

    private fun scheduleFormatChange(format: Format?) {
        // dispose can run between posting and execution, so the flag is checked again here.
        if (disposed) {
            return
        }
        updateSelectedFormat(format)
    }

    /**
     * Runs after all property initializers above, so qualities and the listeners already exist,
     * but before subclass initializers, so onInit and reset overrides must not rely on subclass
     * properties.
     */
    init {
        reset()
        onInit()
    }
}
