/*
 * Maps an offline source configuration to a kotlinx.serialization form. Values the superclass
 * needs go to SourceConfigSurrogate's constructor, while this class marks which of its own fields
 * are written, under which keys and through which serializers. The two File parameters are never
 * written directly. Their absolute paths are captured at construction into string properties, so a
 * decoded instance holds those paths only as strings.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.vr.VrConfig
import java.io.File
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The serial name is fixed, so the encoded type name does not follow this class's own package.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.OfflineSourceConfigSurrogate")
internal class OfflineSourceConfigSurrogate(
    // Not serialized; these take their default values on deserialization
    @Transient private val url: String = "",
    @Transient private val type: SourceType = SourceType.Progressive,
    override val title: String?,
    override val description: String? = null,
    private val poster: String? = null,
    private val isPersistentPoster: Boolean = false,
    @Transient private val sourceOptions: SourceOptions? = null,
    override val subtitleTracks: List<@Contextual SubtitleTrack> = emptyList(),
    @Contextual override val thumbnailTrack: ThumbnailTrack?,
    // Custom serializer
    @Serializable(with = DrmConfigSerializer::class)
    override val drm: DrmConfig? = null,
    // Only written when it differs from the default
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @Contextual override val vr: VrConfig = VrConfig(),
    override val videoCodecPriority: List<String> = emptyList(),
    override val audioCodecPriority: List<String> = emptyList(),
    override val metadata: Map<String, String>? = null,
    @SerialName("drm_key") val drmId: ByteArray?,
    @Transient private val cacheDirectory: File? = null,
    @Transient private val trackStateFile: File? = null,
    @SerialName("restrict_to_offline") val isRestrictToOffline: Boolean,
) : SourceConfigSurrogate(url, type, poster, isPersistentPoster, sourceOptions) {
    /**
     * Null when no cache directory was given; a relative File is resolved against the working
     * directory before it is stored.
     */
    @SerialName("cache_dir")
    val cacheDir: String? = cacheDirectory?.absolutePath

    /**
     * Computed the same way as cacheDir, from the track state file.
     */
    @SerialName("state_file")
    val stateFile: String? = trackStateFile?.absolutePath
}
