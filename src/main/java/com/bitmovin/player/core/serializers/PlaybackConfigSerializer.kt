/*
 * Converts PlaybackConfig to and from a structured serialized form using a hand-built nine-element
 * descriptor, whose element indexes drive both directions. deserialize starts every field at a
 * default and overwrites it for each element the decoder supplies. It then fills absent nullable
 * fields with built-in fallbacks before constructing the config. serialize writes an element only
 * when it differs from that same default or the format asks for defaults. A config left entirely
 * at defaults therefore encodes as an empty structure and decodes back to equal values.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.media.MediaFilter
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

internal object PlaybackConfigSerializer : KSerializer<PlaybackConfig> {

    /**
     * Element order here fixes the indexes 0 to 8 hard-coded in deserialize and serialize, so
     * inserting or reordering an element shifts every index in both. Every element is optional, so
     * a format may omit any of them.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Suppress("LongMethod")
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.PlaybackConfig") {
        element<Boolean>("autoplay", isOptional = true)
        element<Boolean>("muted", isOptional = true)
        element<Boolean>("timeShift", isOptional = true)
        // The list descriptors are built from the String serializer so they match the
        // ListSerializer(String.serializer()) used to read and write indexes 3 and 4.
        element("videoCodecPriority", listSerialDescriptor(String.serializer().descriptor), isOptional = true)
        element("audioCodecPriority", listSerialDescriptor(String.serializer().descriptor), isOptional = true)
        element<Boolean>("tunneledPlaybackEnabled", isOptional = true)
        element("seekMode", serializer<SeekMode>().descriptor, isOptional = true)
        element("audioFilter", serializer<MediaFilter>().descriptor, isOptional = true)
        element("videoFilter", serializer<MediaFilter>().descriptor, isOptional = true)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PlaybackConfig {
        // These starting values are the defaults that serialize compares against: autoplay off,
        // muted off, time shift on, tunneled playback off. The nullable locals mark fields whose
        // default is applied only after decoding.
        var isAutoplayEnabled = false
        var isMuted = false
        var isTimeShiftEnabled = true
        var videoCodecPriority: List<String>? = null
        var audioCodecPriority: List<String>? = null
        var isTunneledPlaybackEnabled = false
        var seekMode: SeekMode? = null
        var audioFilter: MediaFilter? = null
        var videoFilter: MediaFilter? = null

        decoder.decodeStructure(descriptor) {
            // Only formats that guarantee every element in descriptor order take this branch, so
            // each index is read once without asking the decoder for it. The other branch handles
            // any order and missing elements.
            if (decodeSequentially()) {
                isAutoplayEnabled = decodeBooleanElement(descriptor, 0)
                isMuted = decodeBooleanElement(descriptor, 1)
                isTimeShiftEnabled = decodeBooleanElement(descriptor, 2)
                videoCodecPriority = decodeSerializableElement(descriptor, 3, ListSerializer(String.serializer()))
                audioCodecPriority = decodeSerializableElement(descriptor, 4, ListSerializer(String.serializer()))
                isTunneledPlaybackEnabled = decodeBooleanElement(descriptor, 5)
                seekMode = decodeSerializableElement(descriptor, 6, serializer<SeekMode>())
                audioFilter = decodeSerializableElement(descriptor, 7, serializer<MediaFilter>())
                videoFilter = decodeSerializableElement(descriptor, 8, serializer<MediaFilter>())
            } else {
                // Loops until the decoder reports DECODE_DONE. An element that never appears keeps
                // its starting value, and an index outside 0 to 8 raises UnknownFieldException.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        DECODE_DONE -> break
                        0 -> isAutoplayEnabled = decodeBooleanElement(descriptor, index)
                        1 -> isMuted = decodeBooleanElement(descriptor, index)
                        2 -> isTimeShiftEnabled = decodeBooleanElement(descriptor, index)
                        // The current value is passed as the previous value so a format that
                        // merges repeated keys can build on it; on the first occurrence it is
                        // null.
                        3 -> videoCodecPriority = decodeSerializableElement(
                            descriptor,
                            index,
                            ListSerializer(String.serializer()),
                            videoCodecPriority
                        )
                        4 -> audioCodecPriority = decodeSerializableElement(
                            descriptor,
                            index,
                            ListSerializer(String.serializer()),
                            audioCodecPriority
                        )
                        5 -> isTunneledPlaybackEnabled = decodeBooleanElement(descriptor, index)
                        6 -> seekMode = decodeSerializableElement(descriptor, index, serializer<SeekMode>())
                        7 -> audioFilter = decodeSerializableElement(descriptor, index, serializer<MediaFilter>())
                        8 -> videoFilter = decodeSerializableElement(descriptor, index, serializer<MediaFilter>())
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Absent elements resolve here. For example, input holding only "muted": true yields muted
        // on, autoplay off, time shift on, the five-entry video list starting with "av1",
        // SeekMode.Exact and MediaFilter.Loose for both filters.
        return PlaybackConfig(
            isAutoplayEnabled = isAutoplayEnabled,
            isMuted = isMuted,
            isTimeShiftEnabled = isTimeShiftEnabled,
            videoCodecPriority = videoCodecPriority ?: listOf("av1", "hevc", "hvc", "vp9", "avc"),
            audioCodecPriority = audioCodecPriority ?: listOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40"),
            isTunneledPlaybackEnabled = isTunneledPlaybackEnabled,
            seekMode = seekMode ?: SeekMode.Exact,
            // not part of the serialized form
            null,
            audioFilter = audioFilter ?: MediaFilter.Loose,
            videoFilter = videoFilter ?: MediaFilter.Loose
        )
    }

    /**
     * Each element is written only when the format wants defaults encoded or the value differs
     * from what deserialize would restore. For example, isTimeShiftEnabled is written only when
     * false, while isAutoplayEnabled is written only when true.
     */
    override fun serialize(encoder: Encoder, value: PlaybackConfig) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.isAutoplayEnabled) {
                encodeBooleanElement(descriptor, 0, value.isAutoplayEnabled)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.isMuted) {
                encodeBooleanElement(descriptor, 1, value.isMuted)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || !value.isTimeShiftEnabled) {
                encodeBooleanElement(descriptor, 2, value.isTimeShiftEnabled)
            }
            // Lists compare by contents and order, so an equal list is omitted, while the same
            // codecs in another order are written.
            if (shouldEncodeElementDefault(descriptor, 3) || value.videoCodecPriority != listOf("av1", "hevc", "hvc", "vp9", "avc")) {
                encodeSerializableElement(descriptor, 3, ListSerializer(String.serializer()), value.videoCodecPriority)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.audioCodecPriority != listOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40")) {
                encodeSerializableElement(descriptor, 4, ListSerializer(String.serializer()), value.audioCodecPriority)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.isTunneledPlaybackEnabled) {
                encodeBooleanElement(descriptor, 5, value.isTunneledPlaybackEnabled)
            }
            // seekMode and both filters are skipped when equal to SeekMode.Exact or
            // MediaFilter.Loose, the same fallbacks deserialize applies. The constructor argument
            // passed as null in deserialize has no element and is never written.
            if (shouldEncodeElementDefault(descriptor, 6) || value.seekMode != SeekMode.Exact) {
                encodeSerializableElement(descriptor, 6, serializer<SeekMode>(), value.seekMode)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.audioFilter != MediaFilter.Loose) {
                encodeSerializableElement(descriptor, 7, serializer<MediaFilter>(), value.audioFilter)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.videoFilter != MediaFilter.Loose) {
                encodeSerializableElement(descriptor, 8, serializer<MediaFilter>(), value.videoFilter)
            }
        }
    }
}
