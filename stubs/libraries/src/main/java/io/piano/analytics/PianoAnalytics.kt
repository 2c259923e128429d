/*
 * Stand-in for the Piano Analytics Android SDK (io.piano.analytics), which no registry serves.
 * It holds only the members the tag library's AT Internet plugin calls: getInstance, setConfiguration,
 * sendEvent and getModel (the visitor id). Events are kept in memory and posted as JSON to the
 * configured collect domain; events that can't be posted stay queued for the next send.
 */
package io.piano.analytics

import android.content.Context
import android.content.SharedPreferences
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

class PianoAnalytics private constructor(private val preferences: SharedPreferences) {

    fun interface OnGetModelListener {
        fun onGetModel(model: Model)
    }

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "piano-analytics").apply { isDaemon = true }
    }
    private val pending = mutableListOf<Event>()
    private var configuration: Configuration? = null

    fun setConfiguration(configuration: Configuration) {
        executor.execute {
            this.configuration = configuration
            flush()
        }
    }

    fun sendEvent(event: Event) {
        executor.execute {
            pending.add(event)
            flush()
        }
    }

    fun getModel(listener: OnGetModelListener) {
        executor.execute { listener.onGetModel(Model(visitorId())) }
    }

    private fun visitorId(): String =
        preferences.getString(KEY_VISITOR_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_VISITOR_ID, it).apply() }

    /** Posts every pending event in one request; they stay pending until a configuration is set and a post succeeds. */
    private fun flush() {
        val configuration = configuration ?: return
        if (pending.isEmpty()) return
        val events = JSONArray()
        pending.forEach { events.put(JSONObject().put("name", it.name).put("data", JSONObject(it.properties))) }
        val domain = configuration.collectDomain
        val base = if (domain.contains("://")) domain.trimEnd('/') else "https://$domain"
        try {
            val connection = URL("$base/event?s=${configuration.site}&idclient=${visitorId()}").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(JSONObject().put("events", events).toString().toByteArray()) }
            if (connection.responseCode in 200..299) pending.clear()
            connection.disconnect()
        } catch (e: IOException) {
            // Kept for the next send.
        }
    }

    companion object {
        private const val KEY_VISITOR_ID = "visitor_id"

        @Volatile
        private var instance: PianoAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): PianoAnalytics =
            instance ?: synchronized(this) {
                instance ?: PianoAnalytics(
                    context.applicationContext.getSharedPreferences("piano_analytics", Context.MODE_PRIVATE)
                ).also { instance = it }
            }
    }
}
