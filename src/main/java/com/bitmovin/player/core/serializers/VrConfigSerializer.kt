/*
 * Converts VrConfig to and from a six-element structured form built by hand on a class descriptor,
 * whose element indexes link the descriptor, decoder and encoder. deserialize seeds each local
 * with a default, overwrites only the elements present and builds the config. serialize omits
 * every element that still equals those defaults unless the format requests defaults. The viewing
 * window goes through a contextual serializer, so any format using this object needs a
 * VrViewingWindowConfig serializer registered in its serializers module.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.api.vr.VrContentType
import com.bitmovin.player.api.vr.VrViewingWindowConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object VrConfigSerializer : KSerializer<VrConfig> {

    /**
     * Indexes 0 to 5 follow this order and are hard-coded below. All elements are optional, which
     * lets encoded output leave out default values.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.vr.VrConfig") {
        element("contentType", VrContentType.serializer().descriptor, isOptional = true)
        element<Boolean>("stereo", isOptional = true)
        element<Double>("startPosition", isOptional = true)
        element<Double>("viewingDirectionChangeEventInterval", isOptional = true)
        element<Double>("viewingDirectionChangeThreshold", isOptional = true)
        element("viewingWindow", ContextualSerializer(VrViewingWindowConfig::class).descriptor, isOptional = true)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): VrConfig {
        // These starting values double as the defaults: content type None, stereo off, start
        // position 0.0, event interval 0.25, threshold 5.0 and a default-built viewing window.
        // vrContentType is nullable because the decoder may read an explicit null.
        var vrContentType: VrContentType? = VrContentType.None
        var isStereo = false
        var startPosition = 0.0
        var viewingDirectionChangeEventInterval = 0.25
        var viewingDirectionChangeThreshold = 5.0
        var viewingWindow = VrViewingWindowConfig()
        decoder.decodeStructure(descriptor) {
            // This sequential path reads all six elements in order and is used only by formats
            // that promise every element in descriptor order.
            if (decodeSequentially()) {
                vrContentType = decodeNullableSerializableElement(descriptor, 0, VrContentType.serializer())
                isStereo = decodeBooleanElement(descriptor, 1)
                startPosition = decodeDoubleElement(descriptor, 2)
                viewingDirectionChangeEventInterval = decodeDoubleElement(descriptor, 3)
                viewingDirectionChangeThreshold = decodeDoubleElement(descriptor, 4)
                viewingWindow = decodeSerializableElement(
                    descriptor,
                    5,
                    ContextualSerializer(VrViewingWindowConfig::class)
                )
            } else {
                // Reads elements in any order until DECODE_DONE. Missing ones keep their defaults,
                // and an index above 5 throws UnknownFieldException.
                while (true) {
                    when (val idx = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> vrContentType = decodeNullableSerializableElement(descriptor, idx, VrContentType.serializer())
                        1 -> isStereo = decodeBooleanElement(descriptor, idx)
                        2 -> startPosition = decodeDoubleElement(descriptor, idx)
                        3 -> viewingDirectionChangeEventInterval = decodeDoubleElement(descriptor, idx)
                        4 -> viewingDirectionChangeThreshold = decodeDoubleElement(descriptor, idx)
                        5 -> viewingWindow = decodeSerializableElement(
                            descriptor,
                            idx,
                            ContextualSerializer(VrViewingWindowConfig::class)
                        )
                        else -> throw UnknownFieldException(idx)
                    }
                }
            }
        }
        return VrConfig(
            vrContentType = vrContentType,
            isStereo = isStereo,
            startPosition = startPosition,
            viewingDirectionChangeEventInterval = viewingDirectionChangeEventInterval,
            viewingDirectionChangeThreshold = viewingDirectionChangeThreshold,
            viewingWindow = viewingWindow,
        )
    }

    /**
     * Every check below pairs shouldEncodeElementDefault with a comparison against the defaults
     * deserialize starts from, so omitted elements decode back to the same values.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: VrConfig) {
        encoder.encodeStructure(descriptor) {
            // null is not equal to VrContentType.None, so a null content type is written as an
            // explicit null and decodes back as null rather than None.
            if (shouldEncodeElementDefault(descriptor, 0) || value.vrContentType != VrContentType.None) {
                encodeNullableSerializableElement(descriptor, 0, VrContentType.serializer(), value.vrContentType)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.isStereo) {
                encodeBooleanElement(descriptor, 1, value.isStereo)
            }
            // Each double is compared with compareTo against the literal deserialize starts from.
            // For example, a threshold of 5.0 is omitted and 5.5 is written.
            if (shouldEncodeElementDefault(descriptor, 2) || value.startPosition.compareTo(0.0) != 0) {
                encodeDoubleElement(descriptor, 2, value.startPosition)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.viewingDirectionChangeEventInterval.compareTo(0.25) != 0) {
                encodeDoubleElement(descriptor, 3, value.viewingDirectionChangeEventInterval)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.viewingDirectionChangeThreshold.compareTo(5.0) != 0) {
                encodeDoubleElement(descriptor, 4, value.viewingDirectionChangeThreshold)
            }
            // The window is compared by equals with a freshly built default instance, so whether a
            // window with default contents is omitted depends on that class's equals.
            if (shouldEncodeElementDefault(descriptor, 5) || value.viewingWindow != VrViewingWindowConfig()) {
                encodeSerializableElement(
                    descriptor,
                    5,
                    ContextualSerializer(VrViewingWindowConfig::class),
                    value.viewingWindow
                )
            }
        }
    }
}
