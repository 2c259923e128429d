/*
 * Stores timer entries as JSON text in a private "timers" preferences file, keyed by entry id, and
 * sets or cancels exact wake-up broadcasts for them through AlarmManager. saveTimer, loadTimer and
 * removeTimer handle storage only, while scheduleTimer and cancelTimer handle the alarm only. Both
 * alarm methods build their PendingIntent the same way, so a cancel matches the entry that was
 * scheduled. setTimerEnabled combines storage and alarm calls to swap an entry for an enabled or
 * disabled copy.
 */
package nl.obleria.npo.presentation.sleeptimer

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.edit
import timber.log.Timber
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.obleria.npo.domain.model.TimerEntry

class TimerManager(private val context: Context) {
    companion object

    /**
     * Lazy, so building a TimerManager does not touch the system service until an alarm is set or
     * cancelled.
     */
    private val alarmManager by lazy {
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    private val timerSharedPref by lazy {
        context.getSharedPreferences("timers", Context.MODE_PRIVATE)
    }

    /**
     * Decoding skips unknown keys and turns unusable values such as nulls for non-null fields into
     * defaults, so slightly different saved JSON can still load.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        allowStructuredMapKeys = true
        encodeDefaults = true
        coerceInputValues = true
    }

    /**
     * The request code is the entry's hashCode, so cancelTimer only finds the alarm when given an
     * entry that hashes the same as the one scheduled.
     */
    private fun createPendingIntent(timerEntry: TimerEntry): PendingIntent {
        val intent = Intent().setClassName(context, "nl.obleria.npo.presentation.sleeptimer.TimerAlarmReceiver")
        // Only the id travels in the intent, not the whole entry.
        intent.putExtra("timerId", timerEntry.id)
        return PendingIntent.getBroadcast(
            context,
            timerEntry.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    /**
     * Overwrites any entry already saved under the same id.
     */
    fun saveTimer(timerEntry: TimerEntry) {
        timerSharedPref.edit {
            val json = json.encodeToString(timerEntry)
            putString(timerEntry.id, json)
        }
    }

    /**
     * Returns null both when nothing is stored under the id and when the stored text fails to
     * decode; only the failure is logged.
     */
    fun loadTimer(id: String): TimerEntry? {
        val json = timerSharedPref.getString(id, null) ?: return null
        return try {
            this.json.decodeFromString<TimerEntry>(json)
        } catch (e: Exception) {
            Timber.w(e, "Unable to parse previously saved timer.")
            return null
        }
    }

    fun removeTimer(timerEntry: TimerEntry) {
        timerSharedPref.edit {
            remove(timerEntry.id)
        }
    }

    /**
     * Only the saved timers of the types ALARM and CHART_ALERT are reloaded, and only enabled
     * entries are scheduled.
     */
    fun rescheduleAll() {
        // Keys whose values don't decode are dropped by mapNotNull.
        timerSharedPref.all.keys
            .mapNotNull(::loadTimer)
            .filter { it.type.name in listOf("ALARM", "CHART_ALERT") && it.enabled }
            .forEach { scheduleTimer(it) }
    }

    fun scheduleTimer(timerEntry: TimerEntry) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Without exact-alarm permission on Android 12 or later, this opens the system
            // settings screen and returns with nothing scheduled, so the caller must schedule
            // again later.
            if (!alarmManager.canScheduleExactAlarms()) {
                context.startActivity(Intent(
                    Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    Uri.parse("package:${context.packageName}"),
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return
            }
        }

        // ALARM entries use only the hour and minute. At 22:30:20, a time of 22:30 gives 22:30:00
        // today, which is already past, so it becomes 22:30 tomorrow. A time of 23:00 stays today.
        val time = if (timerEntry.type == TimerEntry.TimerType.ALARM) {
            val alarmTime = ZonedDateTime.now()
                .withHour(timerEntry.triggerTime.hour)
                .withMinute(timerEntry.triggerTime.minute)
                .truncatedTo(ChronoUnit.MINUTES)

            if (alarmTime.isBefore(ZonedDateTime.now())) {
                alarmTime.plusDays(1) // Next day
            } else {
                alarmTime
            }
        } else {
            timerEntry.triggerTime
        }

        val pendingIntent = createPendingIntent(timerEntry)
        // RTC_WAKEUP takes wall-clock epoch millis and wakes the device, and the AllowWhileIdle
        // variant can still fire in Doze.
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            time.toInstant().toEpochMilli(),
            pendingIntent,
        )
    }

    fun cancelTimer(timerEntry: TimerEntry) {
        val pendingIntent = createPendingIntent(timerEntry)
        alarmManager.cancel(pendingIntent)
    }

    /**
     * The old entry is removed and its alarm cancelled before the new one is saved under the same
     * id.
     */
    private fun replaceTimer(oldTimerEntry: TimerEntry, newTimerEntry: TimerEntry) {
        removeTimer(oldTimerEntry)
        cancelTimer(oldTimerEntry)
        saveTimer(newTimerEntry)
        if (newTimerEntry.enabled) {
            scheduleTimer(newTimerEntry)
        }
    }

    fun setTimerEnabled(oldTimerEntry: TimerEntry, enabled: Boolean): TimerEntry {
        val newAlarm = oldTimerEntry.copy(enabled = enabled)
        replaceTimer(oldTimerEntry, newAlarm)
        return newAlarm
    }
}
