package player.source

import android.support.v4.media.session.MediaSessionCompat
import app.player3.Player2

fun MediaSessionCompat.attachMediaSession(npoPlayer: Player2) {
    // Each call registers one more listener bound to this session.
    npoPlayer.eventEmitter.addListener(MediaSessionPlayerListener(this))
}
