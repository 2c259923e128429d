/*
 * Holds screen height, width, orientation and pixel ratio for JSON, with every field optional and
 * null by default.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenParameters(
    @Json(name = "height")
    val height: Int? = null,
    @Json(name = "orientation")
    val orientation: String? = null,
    @Json(name = "pixelRatio")
    val pixelRatio: Float? = null,
    @Json(name = "width")
    val width: Int? = null
)
