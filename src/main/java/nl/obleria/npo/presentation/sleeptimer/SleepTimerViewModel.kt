/*
 * Drives the sleep timer screen: it stores or cancels a timer through the sleep timer use cases
 * and runs a once-per-second countdown that publishes remaining time, progress, end time and
 * visibility as LiveData. On creation it resumes the countdown from the time left when a timer is
 * already active. startTimer cancels any running timer, stores and shows the new one, then sends
 * an analytics click. stopTimer hides the view, cancels the countdown job and cancels the stored
 * timer.
 */
package nl.obleria.npo.presentation.sleeptimer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.PageTracking
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import app.messages.model.DurationFormatter
import usecase.CancelSleepTimerUseCase
import usecase.GetSleepTimerUseCase
import usecase.GetTimeLeftToSleepUseCase
import usecase.IsSleepTimerActiveUseCase
import usecase.SetSleepTimerUseCase
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SleepTimerViewModel(
    getTimeLeftToSleep: GetTimeLeftToSleepUseCase,
    private val isSleepTimerActiveUseCase: IsSleepTimerActiveUseCase,
    private val getSleepTimerUseCase: GetSleepTimerUseCase,
    private val setSleepTimerUseCase: SetSleepTimerUseCase,
    private val cancelSleepTimerUseCase: CancelSleepTimerUseCase,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker,
) : ViewModel() {
    /**
     * The running countdown coroutine, kept so stopTimer can cancel it; it is launched in
     * viewModelScope, so it also ends when the ViewModel is cleared.
     */
    private var job: Job? = null

    val timerActive = MutableLiveData(false)
    val countDownText = MutableLiveData("")
    val progress = MutableLiveData(1f)
    val endTime = MutableLiveData("")
    val minutesLeft = MutableLiveData("")

    private val pageContext: PageTracking by lazy { PageTracking.SleepTimerIndex }

    companion object {
        /**
         * Renders as HH:mm:ss with whole days dropped: 3,723,000 ms gives 01:02:03, and 90,061,000
         * ms (one day plus 1:01:01) also gives 01:01:01. Negative parts are clamped to zero.
         */
        private fun formatDuration(duration: Duration): String {
            val hours = duration.toHours() - TimeUnit.DAYS.toHours(duration.toDays())
            val minutes = duration.toMinutes() - TimeUnit.HOURS.toMinutes(duration.toHours())
            val seconds = duration.seconds - TimeUnit.MINUTES.toSeconds(duration.toMinutes())
            return String.format("%02d:%02d:%02d", hours.coerceAtLeast(0), minutes.coerceAtLeast(0), seconds.coerceAtLeast(0))
        }
    }

    init {
        // Resumes the display from the remaining time rather than the stored full length, so the
        // countdown picks up where the timer stands now.
        if (isSleepTimerActive()) {
            startShowingCountDown(getTimeLeftToSleep.execute())
        } else {
            countDownText.value = ""
            progress.value = 1f
            timerActive.value = false
        }
    }

    fun stopTimer() {
        timerActive.value = false
        job?.cancel()
        cancelSleepTimerUseCase.execute()
    }

    fun isSleepTimerActive(): Boolean {
        return isSleepTimerActiveUseCase.execute()
    }

    fun startTimer(millisUntilFinished: Long, isLiveEvent: Boolean = false) {
        // Cancelling first clears the old countdown and the stored timer before the new length is
        // stored.
        stopTimer()
        setTimer(millisUntilFinished)

        // Integer division truncates, so 5,400,000 ms is reported as 90 and 59,999 ms as 0.
        val minutes = millisUntilFinished / 60000
        // Live events report a SleepTimerEvent and all others a PlayerSleepTimerEvent, both with
        // the same minutes value.
        if (isLiveEvent) {
            trackMinutesClick(minutes.toString())
        } else {
            trackHoursClick(minutes.toString())
        }
    }

    fun trackPageLoaded() {
        trackPageLoad.trackPageView(pageContext)
    }

    fun setTimer(millisUntilFinished: Long) {
        setSleepTimerUseCase.execute(millisUntilFinished)
        startShowingCountDown(millisUntilFinished)
    }

    private fun startShowingCountDown(millisUntilFinished: Long) {
        var millisUntilFinished = millisUntilFinished

        // Progress and minutes left are measured against the stored timer length; end time uses
        // the remaining millis passed in.
        val originalMillersUntilFinished = getSleepTimerUseCase.execute()
        val originalSecondsUntilFinished = originalMillersUntilFinished / 1000

        countDownText.value = formatDuration(Duration.ofMillis(millisUntilFinished))
        progress.value = 1.0f
        minutesLeft.value = DurationFormatter.formatDurationSeconds(originalSecondsUntilFinished)
        // Clock time at which the timer ends: at 14:05 with 1,800,000 ms left this gives 14:35.
        endTime.value = ZonedDateTime.now().plusSeconds(millisUntilFinished / 1000).format(DateTimeFormatter.ofPattern("HH:mm"))
        timerActive.value = true

        // Ticks once per second; the timer is hidden one second after the last tick.
        job = viewModelScope.launch {
            while (millisUntilFinished > 0) {
                delay(1000)
                millisUntilFinished -= 1000

                // Fraction of the stored length still left, falling from 1 toward 0; for a stored
                // 3000 ms the ticks give 0.67, 0.33 and 0.
                progress.value = millisUntilFinished.toFloat() / originalMillersUntilFinished.toFloat()
                countDownText.value = formatDuration(Duration.ofMillis(millisUntilFinished))

                // With 3000 ms the values run 2000, 1000, 0; at 0 it waits one more second, sets
                // timerActive to false and the loop then ends.
                if (millisUntilFinished < 1000) {
                    delay(1000)
                    timerActive.value = false
                }
            }
        }
    }

    fun trackMinutesClick(value: String) {
        trackClick(pageContext, AnalyticsEvent.SleepTimerEvent(value))
    }

    fun trackHoursClick(value: String) {
        trackClick(pageContext, AnalyticsEvent.PlayerSleepTimerEvent(value))
    }
}
