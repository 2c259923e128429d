/*
 * A closed set of click kinds: four fieldless classes, plus Other, which carries a name. The
 * fieldless ones are plain classes, so compare them with is, not ==.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass

sealed class ClickType {
    @JsonClass(generateAdapter = true)
    internal class Navigation : ClickType()
    @JsonClass(generateAdapter = true)
    internal class Action : ClickType()
    @JsonClass(generateAdapter = true)
    internal class Download : ClickType()
    @JsonClass(generateAdapter = true)
    internal class Exit : ClickType()
    @JsonClass(generateAdapter = true)
    internal data class Other(val name: String) : ClickType()}
