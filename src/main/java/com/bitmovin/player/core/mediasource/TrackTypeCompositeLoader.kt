package com.bitmovin.player.core.mediasource

import android.util.SparseArray
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.CompositeSequenceableLoader
import com.google.android.exoplayer2.source.SequenceableLoader

/**
 * A sequencable loader that can be used to group loaders by track type.
 * It can be used to get the buffered position for a specific track type, even if
 * there are multiple loaders for that track type.
 */
internal class TrackTypeCompositeLoader(
    loaders: Array<SequenceableLoader>,
) : CompositeSequenceableLoader(loaders) {
    /**
     * Keyed by C track type. Loaders of any unrecognised type all land together under
     * C.TRACK_TYPE_UNKNOWN.
     */
    private val loadersByTrackType = SparseArray<MutableList<SequenceableLoader>>()
    private var rebufferingAllowed = true

    /**
     * Must stay below the loadersByTrackType declaration, because Kotlin runs initializers in
     * order and grouping writes into that map.
     */
    init {
        groupLoadersByTrackType()
    }

    /**
     * When disabled, no buffer re-evaluation reaches any of the grouped loaders.
     */
    override fun reevaluateBuffer(positionUs: Long) {
        if (!rebufferingAllowed) {
            return
        }
        super.reevaluateBuffer(positionUs)
    }

    /**
     * When disabled, re-evaluation of the buffer is skipped.
     */
    fun setRebufferingAllowed(allowed: Boolean) {
        rebufferingAllowed = allowed
    }

    /**
     * The buffered position for the audio track.
     */
    fun getAudioBufferedPositionUs(): Long {
        return getBufferedPositionUsForTrackType(C.TRACK_TYPE_AUDIO)
    }

    /**
     * The buffered position for the video track.
     */
    fun getVideoBufferedPositionUs(): Long {
        return getBufferedPositionUsForTrackType(C.TRACK_TYPE_VIDEO)
    }

    /**
     * The first position for the video track which currently has data in the buffer.
     */
    fun getVideoBufferStartPositionUs(): Long {
        return getBufferStartPositionUsForTrackType(C.TRACK_TYPE_VIDEO)
    }

    /**
     * The first position for the audio track which currently has data in the buffer.
     */
    fun getAudioBufferStartPositionUs(): Long {
        return getBufferStartPositionUsForTrackType(C.TRACK_TYPE_AUDIO)
    }

    /**
     * Returns the buffered position for the given [trackType] or if there are no loaders for that
     * track type, then it returns the regular buffered position.
     */
    fun getBufferedPositionUsForTrackType(trackType: Int): Long {
        // Takes the minimum across this type's loaders and ignores those at end of source. For
        // example, video loaders at 8s and 5s give 5s.
        return loadersByTrackType[trackType]?.let { loaders ->
            loaders.getMinBufferedPositionUs(Long.MAX_VALUE)
        } ?: bufferedPositionUs
    }

    /**
     * Returns the buffer start position for the given [trackType] or if there are no loaders
     * for that track type, then it returns the regular buffer start position.
     */
    fun getBufferStartPositionUsForTrackType(trackType: Int): Long {
        // Takes the maximum start across this type's loaders, the first point that all of them
        // hold. For example, starts of 2s and 3s give 3s.
        return loadersByTrackType[trackType]?.let { loaders ->
            loaders.getMaxBufferStartPositionUs(Long.MIN_VALUE)
        } ?: bufferStartPositionUs
    }

    /**
     * Groups the loaders by their track type.
     */
    private fun groupLoadersByTrackType() {
        loaders.forEach { loader ->
            val trackType = loader.getTrackType()
            // Reuses the existing list for this type, so loaders keep their array order within a
            // type.
            val loaders = loadersByTrackType[trackType] ?: mutableListOf()
            loaders.add(loader)
            loadersByTrackType.put(trackType, loaders)
        }
    }
}
