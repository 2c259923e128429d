/*
 * Pairs a volume level with a mute flag; equality compares both values.
 */
package com.bitmovin.player.core.connection

internal data class Volume(val value: Int, val isMuted: Boolean)
