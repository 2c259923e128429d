/*
 * Returns the given byte array unchanged, as an identity transform.
 */
package com.bitmovin.player.core.offline3

internal fun asIs(data: ByteArray) = data
