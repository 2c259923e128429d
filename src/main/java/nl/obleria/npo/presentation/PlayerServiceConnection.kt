/*
 * Binds to the player service, hands the binder to a callback and then unbinds right away.
 */
package nl.obleria.npo.presentation

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import nl.obleria.npo.presentation.player.PlayerService

class PlayerServiceConnection internal constructor(private val callback: (PlayerService.PlayerBinder?) -> Unit, private val activity: MainActivity) : ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        // A binder of any other class throws ClassCastException here.
        val binder = service as PlayerService.PlayerBinder
        this.callback(binder)
        // Unbinding after the callback makes each connection single-use; disconnects are ignored.
        activity.unbindService(this)
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        // NOOP
    }
}
