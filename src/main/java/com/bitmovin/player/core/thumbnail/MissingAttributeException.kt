/*
 * Subclasses IllegalStateException, so parseImageStreamInfo catches it and returns a
 * parsing-failed warning.
 */
package com.bitmovin.player.core.thumbnail

internal data class MissingAttributeException(
    val attribute: String,
) : IllegalStateException("Missing required attribute $attribute")
