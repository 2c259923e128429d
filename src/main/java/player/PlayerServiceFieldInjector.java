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
 * Each setter writes one PlayerService field directly with no null check; the parameter type, not
 * the method name, identifies the field set.
 */
public abstract class PlayerServiceFieldInjector {

    public static final void setPlaybackCallbacks(PlayerService $this$setPlaybackCallbacks,
                                                  AudioFocusController _playbackCallbacks) {
        $this$setPlaybackCallbacks.audioFocusManager = _playbackCallbacks;
    }

    public static final void setNowPlayingListener(PlayerService $this$setNowPlayingListener,
                                                   OfflineFileLookup _nowPlayingListener) {
        $this$setNowPlayingListener.getOfflineItem = _nowPlayingListener;
    }

    /**
     * Two event types are set here: PlayerEventEmitterHolder goes to eventSender, and
     * PlayerEventSender, through setQueueHelper, to sendPlayerEvent; swapping them fails to
     * compile.
     */
    public static final void setPlayerHelper(PlayerService $this$setPlayerHelper,
                                             PlayerEventEmitterHolder _playerHelper) {
        $this$setPlayerHelper.eventSender = _playerHelper;
    }

    public static final void setSessionController(PlayerService $this$setSessionController,
                                                  PlayerItemProgressRepository _sessionController) {
        $this$setSessionController.playerItemProgressRepository = _sessionController;
    }

    public static final void setQueueHelper(PlayerService $this$setQueueHelper,
                                            PlayerEventSender _queueHelper) {
        $this$setQueueHelper.sendPlayerEvent = _queueHelper;
    }

    public static final void setDownloadManager(PlayerService $this$setDownloadManager,
                                                SleepTimerState _downloadManager) {
        $this$setDownloadManager.setSleepTimerActive = _downloadManager;
    }

    public static final void setSleepTimerManager(PlayerService $this$setSleepTimerManager,
                                                  TimerManager _sleepTimerManager) {
        $this$setSleepTimerManager.timerManager = _sleepTimerManager;
    }
}
