/*
 * Static setters through which an injector fills seven PlayerService fields: audio focus, offline
 * lookup, two event objects, item progress, sleep timer state and timer manager. They share no
 * state, so calls may come in any order, and a repeated call overwrites the field. A null instance
 * throws NullPointerException. Because PlayerService lives in another package, each target field
 * has to stay public.
 */
package player;

import app.player.events.PlayerEventEmitterHolder;
import app.player.events.PlayerEventSender;

import app.audiofocus.AudioFocusController;

import sleeptimer.SleepTimerState;

import nl.obleria.npo.presentation.player.PlayerService;
import nl.obleria.npo.presentation.sleeptimer.TimerManager;

import offline.usecases.OfflineFileLookup;

import repository.PlayerItemProgressRepository;

/**
 * Each setter writes the PlayerService field it is named after directly, with no null check.
 */
public abstract class PlayerServiceFieldInjector {

    /**
     * Parameter names follow PlayerService's field names rather than the types; here an
     * AudioFocusController lands in audioFocusManager.
     */
    public static final void injectAudioFocusManager(PlayerService instance,
                                                     AudioFocusController audioFocusManager) {
        instance.audioFocusManager = audioFocusManager;
    }

    /**
     * An OfflineFileLookup is stored under getOfflineItem; renaming that field in PlayerService
     * breaks this line at compile time.
     */
    public static final void injectGetOfflineItem(PlayerService instance,
                                                  OfflineFileLookup getOfflineItem) {
        instance.getOfflineItem = getOfflineItem;
    }

    /**
     * Two event types are set here: PlayerEventEmitterHolder goes to eventSender, and
     * PlayerEventSender, through injectSendPlayerEvent, to sendPlayerEvent; swapping them fails to
     * compile.
     */
    public static final void injectEventSender(PlayerService instance,
                                               PlayerEventEmitterHolder eventSender) {
        instance.eventSender = eventSender;
    }

    public static final void injectPlayerItemProgressRepository(PlayerService instance,
                                                                PlayerItemProgressRepository playerItemProgressRepository) {
        instance.playerItemProgressRepository = playerItemProgressRepository;
    }

    public static final void injectSendPlayerEvent(PlayerService instance,
                                                   PlayerEventSender sendPlayerEvent) {
        instance.sendPlayerEvent = sendPlayerEvent;
    }

    /**
     * Stores a SleepTimerState in setSleepTimerActive; the TimerManager is set separately by
     * injectTimerManager below.
     */
    public static final void injectSetSleepTimerActive(PlayerService instance,
                                                       SleepTimerState setSleepTimerActive) {
        instance.setSleepTimerActive = setSleepTimerActive;
    }

    public static final void injectTimerManager(PlayerService instance,
                                                TimerManager timerManager) {
        instance.timerManager = timerManager;
    }
}
