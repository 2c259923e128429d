package player.source

import android.support.v4.media.session.MediaSessionCompat
import app.player.Player

fun MediaSessionCompat.attachMediaSession(npoPlayer: Player) {
    // Each call registers one more listener bound to this session.
    npoPlayer.eventEmitter.addListener(MediaSessionPlayerListener(this))
}
