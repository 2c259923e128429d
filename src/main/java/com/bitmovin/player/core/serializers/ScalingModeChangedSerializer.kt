/*
 * Converts a ScalingModeChanged event to and from a structure with two required enum elements: the
 * previous mode at index 0 and the new one at index 1. Both directions build an enum serializer
 * from the ScalingMode values on every call, so the encoded form of each mode is tied to that
 * enum. Decoding either reads both elements in order or loops over the reported indices, setting
 * one bit per element. After the structure is closed, it fails unless both bits are set.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.ScalingMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [PlayerEvent.ScalingModeChanged], writing the previous and the new
 * scaling mode as the required elements "from" and "to".
 */
internal object ScalingModeChangedSerializer : KSerializer<PlayerEvent.ScalingModeChanged> {
    /**
     * The count of 2 matches the two addElement calls; indices 0 and 1 are what serialize and
     * deserialize pass for from and to.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.event.PlayerEvent.ScalingModeChanged",
            null,
            2,
        ).apply {
            addElement("from", false)
            addElement("to", false)
        }

    @Suppress("NestedBlockDepth", "ComplexMethod")
    override fun deserialize(decoder: Decoder): PlayerEvent.ScalingModeChanged {
        var bitMask0: Int
        var local0: ScalingMode?
        var local1: ScalingMode?
        decoder.beginStructure(descriptor).run {
            if (decodeSequentially()) {
                // Sequential mode guarantees both elements in order, so the mask starts full at
                // binary 11.
                bitMask0 = 3
                local0 = decodeSerializableElement(
                    descriptor,
                    0,
                    EnumSerializer<ScalingMode>(
                        "com.bitmovin.player.api.ui.ScalingMode",
                        ScalingMode.values()
                    ),
                    null
                )
                local1 = decodeSerializableElement(
                    descriptor,
                    1,
                    EnumSerializer<ScalingMode>(
                        "com.bitmovin.player.api.ui.ScalingMode",
                        ScalingMode.values()
                    ),
                    null
                )
            } else {
                local0 = null
                local1 = null
                bitMask0 = 0
                var done = false
                while (!done) {
                    // Each reported index decides which local is filled; an index beyond 1 aborts
                    // with an unknown-field error.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> done = true
                        0 -> {
                            // A repeated "from" key overwrites the earlier value, and its mask bit
                            // is simply set again.
                            local0 = decodeSerializableElement(
                                descriptor,
                                0,
                                EnumSerializer<ScalingMode>(
                                    "com.bitmovin.player.api.ui.ScalingMode",
                                    ScalingMode.values()
                                ),
                                local0
                            )
                            bitMask0 = bitMask0 or 1
                        }
                        1 -> {
                            local1 = decodeSerializableElement(
                                descriptor,
                                1,
                                EnumSerializer<ScalingMode>(
                                    "com.bitmovin.player.api.ui.ScalingMode",
                                    ScalingMode.values()
                                ),
                                local1
                            )
                            bitMask0 = bitMask0 or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
        }
        // Example: input with only "to" leaves the mask at 2, and 2 and 3 gives 2, so the error
        // reports index 0, "from", as missing.
        if (bitMask0 and 0x00000003 != 0x00000003) {
            throwMissingFieldException(bitMask0, 0x00000003, descriptor)
        }
        // Both casts hold because the mask check above proved each index was decoded.
        return PlayerEvent.ScalingModeChanged(
            local0 as ScalingMode,
            local1 as ScalingMode,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.ScalingModeChanged) {
        encoder.beginStructure(descriptor).run {
            // Elements are written in index order, from then to, matching the descriptor so that
            // sequential decoders can read them back.
            encodeSerializableElement(
                descriptor,
                0,
                EnumSerializer<ScalingMode>("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()),
                value.from
            )
            encodeSerializableElement(
                descriptor,
                1,
                EnumSerializer<ScalingMode>("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()),
                value.to
            )
            endStructure(descriptor)
        }
    }
}
