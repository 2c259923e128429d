/*
 * Player contract covering source loading, playback control, seeking, speed and time queries, plus
 * page tracking inherited from PageTrackerProvider. loadSource takes a Continuation, so it is a
 * suspending call. PlayerDefaults.play emulates a Kotlin default argument, in which bit 0 of mask
 * marks the callback as omitted.
 */
package app.player3;

import java.util.concurrent.TimeUnit;

import nl.telmelia.player.library.domain.analytics.model.PageTrackerProvider;
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import nl.telmelia.player.library.domain.player.enums.CastMediaType;

public interface NPOPlayer extends PageTrackerProvider {

    double getMaxTimeShift(TimeUnit unit);

    PlaybackObserver getEventEmitter();

    NPOSourceConfig getSourceConfig();

    boolean isCastEnabled();

    boolean isLive();

    boolean isPaused();

    boolean isPlaying();

    Object loadSource(NPOSourceConfig config, Continuation<? super Unit> continuation);

    void pause();

    void play(Function0<Unit> callback);

    /**
     * Plays without a callback.
     */
    default void play() {
        play(null);
    }

    void seek(double position);

    void setEventListener(Function1<NPOSourceConfig, CastMediaType> listener);

    void setPlaybackSpeed(float speed);

    void unload();

    /**
     * Duration, position and time shift are returned as doubles in the unit the caller passes.
     */
    double getDuration(TimeUnit timeUnit);

    float getPlaybackSpeed();

    double getPosition(TimeUnit timeUnit);

    double getTimeShift(TimeUnit timeUnit);

    public abstract class PlayerDefaults {
        /**
         * A non-null marker always throws; otherwise the call is dispatched to play on the given
         * player.
         */
        public static void play(NPOPlayer player, Function0<Unit> callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: play");
            } else {
                if ((mask & 1) != 0) {
                    // Example: mask 1 replaces any passed callback with null, while mask 0 keeps
                    // it.
                    callback = null;
                }

                player.play(callback);
            }
        }
    }
}
