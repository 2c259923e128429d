package com.bitmovin.player.core.listeners

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataDecoder
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory

/**
 * Wraps a [MetadataDecoderFactory] to produce a [MetadataDecoder] that also executes a callback after decoding.
 *
 * @param metadataDecoderFactory MetadataDecoderFactory to wrap around.
 * @param onDecoded Function to be executed after the decoder's decode call.
 */
internal class CallbackMetadataDecoderFactory(
    private val metadataDecoderFactory: MetadataDecoderFactory,
    private val onDecoded: ((Metadata, Double) -> Unit)?
) : MetadataDecoderFactory {

    /**
     * Every created decoder shares the same onDecoded callback; a null callback yields decoders
     * that only delegate.
     */
    override fun createDecoder(format: Format): MetadataDecoder {
        return CallbackMetadataDecoder(
            metadataDecoderFactory.createDecoder(format),
            onDecoded
        )
    }

    /**
     * Format support comes entirely from the wrapped factory, so wrapping never changes which
     * formats are accepted.
     */
    override fun supportsFormat(format: Format): Boolean {
        return metadataDecoderFactory.supportsFormat(format)
    }
}
