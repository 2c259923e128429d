package com.bitmovin.player.core.mediasource

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.SequenceableLoader
import com.google.android.exoplayer2.source.chunk.ChunkSampleStream
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper

/**
 * Returns the minimum of all buffered positions in this list of loaders.
 *
 * <p>If no loader has a buffered position, [C.TIME_END_OF_SOURCE] is returned.
 */
internal fun List<SequenceableLoader>.getMinBufferedPositionUs(
    defaultValue: Long,
): Long {
    return computeMinBufferedPositionUs(this, defaultValue)
}

/**
 * Returns the maximum of all buffer start positions in this list of loaders.
 *
 * <p>If no loader has a buffer start position, [C.TIME_UNSET] is returned.
 */
internal fun List<SequenceableLoader>.getMaxBufferStartPositionUs(
    defaultValue: Long,
): Long {
    return computeMaxBufferStartPositionUs(this, defaultValue)
}

/**
 * Returns the first point from which there's data in the buffer for this list of loaders.
 */
private fun computeMaxBufferStartPositionUs(
    loaders: List<SequenceableLoader>,
    defaultValue: Long,
): Long {
    // Loaders reporting C.TIME_UNSET are skipped. A result still equal to defaultValue, including
    // for an empty list, becomes C.TIME_UNSET. For example, starts of 2s and unset give 2s.
    return loaders.fold(defaultValue) { minStartPositionUs, loader ->
        loader.bufferStartPositionUs
            .takeIf { it != C.TIME_UNSET }
            ?.let { maxOf(minStartPositionUs, it) }
            ?: minStartPositionUs
    }.takeIf { it != defaultValue } ?: C.TIME_UNSET
}

/**
 * Returns the minimum of all buffered positions in this list of loaders.
 *
 * <p>If no loader has a buffered position, [C.TIME_END_OF_SOURCE] is returned.
 */
private fun computeMinBufferedPositionUs(
    loaders: List<SequenceableLoader>,
    defaultValue: Long,
): Long {
    // Loaders at C.TIME_END_OF_SOURCE are skipped. For example, 4s and end of source give 4s. An
    // empty list, or all loaders at end, yields C.TIME_END_OF_SOURCE.
    return loaders.fold(defaultValue) { minBufferedPositionUs, loader ->
        loader.bufferedPositionUs
            .takeIf { it != C.TIME_END_OF_SOURCE }
            ?.let { minOf(minBufferedPositionUs, it) }
            ?: minBufferedPositionUs
    }.takeIf { it != defaultValue } ?: C.TIME_END_OF_SOURCE
}

/**
 * Returns the primary track type of this loader, or [C.TRACK_TYPE_UNKNOWN] if it is neither a
 * [ChunkSampleStream] nor an [HlsSampleStreamWrapper].
 **/
internal fun SequenceableLoader.getTrackType(): Int {
    // Only chunk and HLS sample streams expose a primary track type. Every other loader is grouped
    // as unknown.
    return when {
        this is ChunkSampleStream<*> -> primaryTrackType
        this is HlsSampleStreamWrapper -> primaryTrackType
        else -> C.TRACK_TYPE_UNKNOWN
    }
}
