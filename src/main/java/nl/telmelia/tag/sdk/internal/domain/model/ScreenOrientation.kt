/*
 * Two orientations, converted by Moshi's built-in enum handling rather than a dedicated adapter.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ScreenOrientation {
    LANDSCAPE,
    PORTRAIT,
}
