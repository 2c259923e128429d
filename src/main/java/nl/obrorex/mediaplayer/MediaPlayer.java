/*
 * Playback control and status for a player: commands return bolts Tasks of the player, and status
 * changes arrive through rx Observables.
 */
package nl.obrorex.mediaplayer;

import bolts.Task;

import rx.Observable;

public interface MediaPlayer {

	Observable<MediaStatus> getCompletionObservable();

	MediaStatus getMediaStatus();

	Observable<MediaStatus> getMediaStatusObservable();

	MediaQueue getMediaQueue();

	Task<MediaPlayer> seek(long positionMs);

	Task<MediaPlayer> load(final MediaInfo item);

	Task<MediaPlayer> play();
	Task<MediaPlayer> pause();
	Task<MediaPlayer> stop();

}
