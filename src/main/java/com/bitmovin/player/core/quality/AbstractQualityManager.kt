package com.bitmovin.player.core.quality

import android.annotation.SuppressLint
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.cast.EventDispatcher
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.event.TypedEventListener
import com.bitmovin.player.core.label.AudioQualityConfig
import com.bitmovin.player.core.service.SourceProvider
import com.bitmovin.player.core.util.stringsEqual
import com.bitmovin.player.event.PrivateCastEvent

@SuppressLint("UnsafeOptInUsageError")
internal abstract class AbstractQualityManager<E>(
    private val defaultQuality: E,
    protected val castEventDispatcher: EventDispatcher,
    protected val eventEmitter: EventEmitter,
    protected val sourceProvider: SourceProvider,
) : Disposable where E : Quality {
    protected var currentQuality: E? = null

    protected var playerState: PlayerState? = null

    protected var ready = false

    private val castStoppedListener = EventListener<PlayerEvent.CastStopped> {
        this.onCastStopped(it)
    }

    private val playerStateListener = object : TypedEventListener<PrivateCastEvent.PlayerState> {
        override fun onEvent(event: PrivateCastEvent.PlayerState) {
            // A state event without a player state is ignored, so the last known state is kept.
            val playerState = event.playerState ?: return
            this@AbstractQualityManager.playerState = playerState

            // ready only changes from false to true here; only reset() sets it back to false.
            if (!ready && playerState.isReady) {
                ready = true
            }
        }
    }

    private val sourceUnloadedListener = EventListener<SourceEvent.Unloaded> {
        this.onSourceUnloaded(it)
    }

    protected val qualities: MutableList<E> = mutableListOf()

    /**
     * Must stay below the qualities declaration, because property initializers and init blocks run
     * in order and reset() clears that list. reset() is open and runs here, before any subclass
     * properties are initialized.
     */
    init {
        reset()
    }

    override fun dispose() {
        castEventDispatcher.removeListener(playerStateListener)

        eventEmitter.off(castStoppedListener)
        eventEmitter.off(sourceUnloadedListener)
    }

    protected open fun registerListeners() {
        castEventDispatcher.addListener(PrivateCastEvent.PlayerState::class.java, playerStateListener)

        eventEmitter.on(PlayerEvent.CastStopped::class.java, castStoppedListener)
        eventEmitter.on(SourceEvent.Unloaded::class.java, sourceUnloadedListener)
    }

    protected open fun reset() {
        qualities.clear()
        // After a reset the current quality is defaultQuality, not null.
        currentQuality = defaultQuality
        ready = false
        playerState = null
    }

    private fun onCastStopped(castStopped: PlayerEvent.CastStopped) {
        reset()
    }

    private fun onSourceUnloaded(unloaded: SourceEvent.Unloaded) {
        reset()
    }

    protected abstract fun createLabeledQuality(quality: E, label: String): E

    protected open fun updateQualities(updatedQualities: Array<E?>) {
        // We need always a copy of the original qualities list, as we iterate and alter the
        // actual qualities list at the same time
        val origQualities = ArrayList(qualities)
        val addedQualities = mutableListOf<E>()

        // Step 1: Find out which existing and possibly new qualities are left
        // We iterate over the remaining or new quality instances and remove matching ones from
        // the existing qualities list. This leaves us with the qualities that were present
        // before but are not present any longer.
        for (i in updatedQualities.indices) {
            // Null entries are skipped and stay null in the array.
            updatedQualities[i]?.let { quality ->
                if (!removeQualityById(origQualities, quality)) {
                    // The quality with given ID was not present before, so we treat it as a
                    // new quality and add it to the addedQualities list
                    var labeledQuality = quality

                    // Check if the label of the quality needs to be adjusted
                    val dolbyDigitalPlus = AudioQualityConfig.labelFor(
                        sourceProvider.source?.config,
                        quality,
                    )
                    // Only new qualities are relabeled; qualities that were already present keep
                    // their label.
                    if (dolbyDigitalPlus != quality.label) {
                        // Replace the entry in the given array with the relabeled quality
                        labeledQuality = createLabeledQuality(quality, dolbyDigitalPlus)
                        // This writes into the caller's array, so the caller sees the relabeled
                        // instance.
                        updatedQualities[i] = labeledQuality
                    }

                    addedQualities.add(labeledQuality)
                }
            }
        }

        // Step 2: If there is really something new, do the update
        if (addedQualities.size != 0 || origQualities.size != 0) {
            // Only perform the update if the added or removed qualities list is not empty
            // since a non-empty update list signals a significant change:

            // Update the original qualities list with the final range
            origQualities.forEach { qualities.remove(it) }
            // New qualities are appended after the remaining ones, so the list order is not the
            // order of updatedQualities.
            addedQualities.forEach { qualities.add(it) }

            // Emit a ready event in order to signalize the change
            eventEmitter.emit(PlayerEvent.Ready())
        }
    }

    protected open fun findQualityById(id: String): E? = when {
        // "auto" returns defaultQuality even though it is never in qualities.
        stringsEqual(id, "auto") -> defaultQuality
        else -> qualities.find { stringsEqual(it.id, id) }
    }

    companion object {
        @JvmStatic
        protected fun <T : Quality> removeQualityById(
            qualities: MutableList<T>,
            quality: T,
        ): Boolean {
            // Only the first entry with a matching id is removed; later duplicates stay in the
            // list.
            val it = qualities.iterator()

            while (it.hasNext()) {
                val q = it.next()
                if (stringsEqual(quality.id, q.id)) {
                    it.remove()
                    return true
                }
            }

            return false
        }
    }
}
