/*
 * Static setters that each assign one dependency of the receiver (the chart repository, the player
 * event sender or the timer manager) straight into its field.
 */
package app.sleeptimer.di;

import repository.ChartRepository;
import app.player.events.PlayerEventSender;

import nl.obleria.npo.presentation.sleeptimer.TimerAlarmReceiver;
import nl.obleria.npo.presentation.sleeptimer.TimerManager;

public abstract class TimerAlarmReceiverMembersInjector {
    public static void injectChartRepository(TimerAlarmReceiver timerAlarmReceiver, ChartRepository chartRepository) {
        timerAlarmReceiver.chartRepository = chartRepository;
    }

    /**
     * Stores playerEventSender in the field named sendPlayerEvent. No call is made on it here.
     */
    public static void injectSendPlayerEvent(TimerAlarmReceiver timerAlarmReceiver, PlayerEventSender playerEventSender) {
        timerAlarmReceiver.sendPlayerEvent = playerEventSender;
    }

    public static void injectTimerManager(TimerAlarmReceiver timerAlarmReceiver, TimerManager timerManager) {
        timerAlarmReceiver.timerManager = timerManager;
    }
}
