/*
 * Runs the base onReceive first and then asks TimerManager to reschedule all timers; no data is
 * read from the intent.
 */
package nl.obleria.npo.presentation.sleeptimer

import android.content.Context
import android.content.Intent
import app.sleeptimer.di.TimerBootReceiverBase
import javax.inject.Inject

/**
 * BroadcastReceiver voor device-herstart: plant de timers opnieuw in.
 */
class TimerBootReceiver : TimerBootReceiverBase() {
    @Inject
    lateinit var timerRepository: TimerManager

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        timerRepository.rescheduleAll()
    }
}
