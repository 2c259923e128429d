// Stand-in for the player vendor's audio track and quality (not served by any registry), with the
// fields the project's converters read.
package com.bitmovin.player.api.media.audio

class AudioTrack(val id: String, val label: String?, val language: String?, val isDefault: Boolean)

class AudioQuality(val id: String, val label: String?, val bitrate: Int, val codec: String?)
