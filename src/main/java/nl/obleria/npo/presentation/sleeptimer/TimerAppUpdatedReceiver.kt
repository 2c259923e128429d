/*
 * Reschedules every stored timer through TimerManager whenever this receiver fires, after the base
 * class's onReceive has run.
 */
package nl.obleria.npo.presentation.sleeptimer

import android.content.Context
import android.content.Intent
import app.sleeptimer.di.TimerAppUpdatedReceiverBase
import javax.inject.Inject

class TimerAppUpdatedReceiver : TimerAppUpdatedReceiverBase() {
    @Inject
    lateinit var timerRepository: TimerManager

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        timerRepository.rescheduleAll()
    }
}
