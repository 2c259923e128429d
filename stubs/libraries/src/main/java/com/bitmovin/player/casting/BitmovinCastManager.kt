// Stand-in for the player vendor's cast manager (not served by any registry). A cast receiver is a
// device, so this one has a single pretend receiver on the network. It keeps the receiver
// application id and message namespace it is given; its device dialog, shown in the context last
// given, lists that receiver, and choosing it connects; disconnect ends the session. The players
// made with casting enabled hear of both (LocalPlayer sends the cast events) and play on "on the
// receiver", their time moving as it does locally.
package com.bitmovin.player.casting

import android.app.AlertDialog
import android.content.Context
import android.widget.TextView
import java.util.concurrent.CopyOnWriteArrayList

class BitmovinCastManager private constructor(
    val applicationId: String?,
    val messageNamespace: String?,
) {
    /** A player that casts while a receiver is connected. */
    internal interface Session {
        fun onConnected()
        fun onDisconnected()
    }

    @Volatile
    var isConnected: Boolean = false
        private set
    private var context: Context? = null

    fun updateContext(context: Context?) {
        this.context = context
    }

    /** The device dialog: the receiver on the network; choosing it connects. */
    fun showDialog() {
        val context = context ?: return
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val receiver = TextView(context).apply {
            text = RECEIVER_NAME
            setPadding(padding * 2, padding, padding * 2, padding)
        }
        val dialog = AlertDialog.Builder(context).setTitle("Casten naar").setView(receiver).create()
        receiver.setOnClickListener {
            dialog.dismiss()
            connect()
        }
        dialog.show()
    }

    private fun connect() {
        if (isConnected) return
        isConnected = true
        sessions.forEach { it.onConnected() }
    }

    fun disconnect() {
        if (!isConnected) return
        isConnected = false
        sessions.forEach { it.onDisconnected() }
    }

    companion object {
        /** The pretend receiver's name, as the device dialog shows it. */
        private const val RECEIVER_NAME = "Woonkamer"

        @Volatile
        private var instance: BitmovinCastManager? = null
        internal val sessions = CopyOnWriteArrayList<Session>()

        @JvmStatic
        fun initialize(applicationId: String?, messageNamespace: String?) {
            instance = BitmovinCastManager(applicationId, messageNamespace)
        }

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        @JvmStatic
        fun getInstance(): BitmovinCastManager =
            instance ?: throw IllegalStateException("BitmovinCastManager.initialize was not called")
    }
}
