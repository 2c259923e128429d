// Stand-in for the player vendor's media tracks (not served by any registry), with the fields this
// project reads and builds.
package com.bitmovin.player.api.media

open class Track(val url: String?)
