package com.bitmovin.player.core.listeners

import com.bitmovin.player.core.util.microsecondsToSeconds
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataDecoder
import com.google.android.exoplayer2.metadata.MetadataInputBuffer

/**
 * Wraps a [MetadataDecoder] to execute a callback after [decode] has been called.
 *
 * @param metadataDecoder MetadataDecoder to wrap around.
 * @param onDecoded Function to be executed after the decoder's decode call.
 */
internal class CallbackMetadataDecoder(
    private val metadataDecoder: MetadataDecoder,
    private var onDecoded: ((Metadata, Double) -> Unit)?
) : MetadataDecoder {

    /**
     * Delegates decoding unchanged and only adds a notification, so the returned Metadata is
     * exactly what the wrapped decoder produced.
     */
    override fun decode(inputBuffer: MetadataInputBuffer): Metadata? {
        val decoded = metadataDecoder.decode(inputBuffer)

        // The callback fires only for non-null results; a null decode is passed through without
        // notifying.
        decoded?.let {
            // The buffer timestamp carries a 1e12 µs offset that is subtracted here.
            val metadataTimeOffsetUs = 1e12.toLong()

            // For example, timeUs of 1e12 + 2,500,000 µs yields a start time of 2.5 s.
            onDecoded?.invoke(
                decoded,
                microsecondsToSeconds(inputBuffer.timeUs - metadataTimeOffsetUs)
            )
        }

        return decoded
    }
}
