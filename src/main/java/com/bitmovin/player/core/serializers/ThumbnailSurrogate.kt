/*
 * Holds one thumbnail entry for serialization: a time range from start to end, an image uri
 * written under "url", a text, and an optional rectangle x, y, w, h. The uri is contextual, so the
 * format must supply a Uri serializer. Rectangle fields default to -1 and never encode their
 * default, so an unset coordinate is left out of the output.
 */
package com.bitmovin.player.core.serializers

import android.net.Uri
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.ThumbnailSurrogate")
internal class ThumbnailSurrogate(
    @SerialName("start")
    val start: Double,
    @SerialName("end")
    val end: Double,
    @SerialName("url")
    @Contextual
    val uri: Uri,
    @SerialName("text")
    val text: String,
) {

    // Negative values are stored as -1, which marks the value as unset.
    @SerialName("x")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var x = -1
        set(value) {
            field = if (value < 0) -1 else value
        }

    @SerialName("y")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var y = -1
        set(value) {
            field = if (value < 0) -1 else value
        }

    @SerialName("w")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var width = -1
        set(value) {
            field = if (value < 0) -1 else value
        }

    @SerialName("h")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var height = -1
        set(value) {
            field = if (value < 0) -1 else value
        }

    /**
     * Assigns the four rectangle values through the clamping setters, so passing x = -7 stores -1,
     * which is then omitted when encoding. The primary constructor leaves all four at -1.
     */
    constructor(
        start: Double,
        end: Double,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        uri: Uri,
        text: String,
    ) : this(start, end, uri, text) {
        this.x = x
        this.y = y
        this.width = width
        this.height = height
    }
}
