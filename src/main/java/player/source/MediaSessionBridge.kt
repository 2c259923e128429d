/*
 * Connects a media session to an NPOPlayer by registering a MediaSessionPlayerListener on the
 * player's event emitter.
 */
package player.source

import android.support.v4.media.session.MediaSessionCompat
import app.player3.NPOPlayer

fun MediaSessionCompat.attachMediaSession(npoPlayer: NPOPlayer) {
    npoPlayer.eventEmitter.addListener(MediaSessionPlayerListener(this))
}
