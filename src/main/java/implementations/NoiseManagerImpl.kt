/*
 * Keeps one broadcast receiver registered while there is at least one listener. The first
 * addListener registers it, removing the last listener unregisters it, and each noisy-audio
 * broadcast is passed to every listener.
 */
package implementations

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import app.state.UiState
import device.NoiseListener
import device.NpoNoiseManager
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Hears the system's "audio becoming noisy" broadcast while it has listeners and passes it on as
 * Hidden.
 */
class NoiseManagerImpl(private val context: Context) : NpoNoiseManager {
    private val listeners = CopyOnWriteArraySet<NoiseListener>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The action is checked again because onReceive gets every intent delivered to this
            // receiver.
            if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                listeners.forEach { it.onAudioEvent(UiState.Absent.Hidden) }
            }
        }
    }

    override fun addListener(listener: NoiseListener) {
        if (listeners.isEmpty()) {
            // RECEIVER_NOT_EXPORTED stops other apps from sending to this receiver; the system's
            // own broadcast still arrives.
            context.registerReceiver(receiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY), Context.RECEIVER_NOT_EXPORTED)
        }
        listeners.add(listener)
    }

    override fun removeListener(listener: NoiseListener) {
        if (listeners.remove(listener) && listeners.isEmpty()) context.unregisterReceiver(receiver)
    }
}
