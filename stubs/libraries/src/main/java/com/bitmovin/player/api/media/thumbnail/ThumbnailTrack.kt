// Stand-in for the player vendor's thumbnail track (not served by any registry).
package com.bitmovin.player.api.media.thumbnail

import com.bitmovin.player.api.media.Track

class ThumbnailTrack(url: String) : Track(url)
