/*
 * Binds only long enough to fetch the player service instance for a one-off callback.
 */
package nl.obleria.npo.presentation.player

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

// Hands the bound service to onConnected and unbinds right away.
class PlayerServiceConnection(private val onConnected: (PlayerService) -> Unit, private val model: PlayerViewModel) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        onConnected((service as PlayerService.PlayerBinder).service)
        model.context.unbindService(this)
    }

    /**
     * Left empty because Android calls this only when the service process is lost, not after
     * unbindService.
     */
    override fun onServiceDisconnected(name: ComponentName) {
    }
}
