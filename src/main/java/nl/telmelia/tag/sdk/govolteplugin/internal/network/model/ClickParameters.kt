package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Chapter keys use underscores here, unlike ChaptersParameters. Every field defaults to null, so
 * an empty JSON object decodes.
 */
@JsonClass(generateAdapter = true)
data class ClickParameters(
    @Json(name = "chapter_1")
    val chapter1: String? = null,
    @Json(name = "chapter_2")
    val chapter2: String? = null,
    @Json(name = "chapter_3")
    val chapter3: String? = null,
    /**
     * The name of the component the user clicked on.
     */
    @Json(name = "name")
    val name: String? = null,
    /**
     * The x position of the click.
     */
    @Json(name = "position_x")
    val positionX: Int? = null,
    /**
     * The y position of the click.
     */
    @Json(name = "position_y")
    val positionY: Int? = null,
    /**
     * The type of the component the user clicked on.
     */
    @Json(name = "type")
    val type: String? = null
)
