/*
 * Tracks a sleep timer locally and passes start and cancel on to the player service through a
 * short, one-off bind. startSleepTimer stores the duration and end time, raises activeState and
 * binds; once connected, the connection calls the service and unbinds. getRemainingMillis and
 * isRunning compare the stored end time with the clock, and cancel clears the state before binding
 * again to cancel the player's timer.
 */
package nl.obleria.npo.presentation.sleeptimer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import nl.obleria.npo.presentation.player.PlayerService
import timer.SleepTimer

class SleepTimerService(
    val context: Context,
) : SleepTimer {
    /**
     * Epoch milliseconds at which the timer ends; null until a start and again after cancel.
     */
    private var endTimeMillis: Long? = null
    private var sleepDuration: Long? = null

    // Runs the callback on the bound player service once, then unbinds again.
    private class PlayerServiceConnection(
        private val callback: (PlayerService) -> Unit,
        private val sleepTimer: SleepTimerService,
    ) : ServiceConnection {
        override fun onServiceConnected(
            className: ComponentName,
            service: IBinder,
        ) {
            val binder = service as PlayerService.PlayerBinder
            callback(binder.service)
            // Unbinding here makes each connection one-shot; every start or cancel builds a new
            // one.
            sleepTimer.context.unbindService(this)
        }

        override fun onServiceDisconnected(className: ComponentName) {
        }
    }

    private fun setEndTime(durationMillis: Long) {
        val currentTimeMillis = Instant.now().toEpochMilli()
        // For example, now 1,000,000 and a duration of 600,000 give an end time of 1,600,000.
        endTimeMillis = currentTimeMillis + durationMillis
    }

    private fun createConnection(callback: (PlayerService) -> Unit) =
        PlayerServiceConnection(callback, this)

    override fun startSleepTimer(durationMillis: Long) {
        activeState.value = true
        sleepDuration = durationMillis
        setEndTime(durationMillis)
        // The player's timer is set only once the bind connects, after activeState and the end
        // time are already updated.
        createConnection {
            it.setSleepTimer(durationMillis)
        }.also { connection ->
            val intent = Intent(context, PlayerService::class.java)
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun getRemainingMillis(): Long {
        if (endTimeMillis == null) return 0L
        val currentTimeMillis = Instant.now().toEpochMilli()
        // With end 1,600,000 and now 1,250,000 this gives 350,000; once the end has passed it
        // gives 0, never a negative value.
        return if (endTimeMillis!! > currentTimeMillis) {
            endTimeMillis!! - currentTimeMillis
        } else {
            0L
        }
    }

    override fun setActive(value: Boolean) {
        activeState.value = value
    }

    /**
     * Turns false when the end time passes, while activeState stays true until setActive or cancel
     * changes it.
     */
    override fun isRunning(): Boolean {
        val currentTimeMillis = Instant.now().toEpochMilli()
        return endTimeMillis != null && endTimeMillis!! > currentTimeMillis
    }

    override fun cancel() {
        activeState.value = false
        endTimeMillis = null
        sleepDuration = null
        createConnection {
            it.cancelSleepTimer()
        }.also { connection ->
            val intent = Intent(context, PlayerService::class.java)
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun getSleepDuration(): Long = sleepDuration ?: 0L

    private val activeState = MutableStateFlow(false)

    override fun isActive(): MutableStateFlow<Boolean> = activeState
}
