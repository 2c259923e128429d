/*
 * Declares callbacks for player lifecycle, playback, network, cast, track, quality and ad events.
 * Every method has an empty default body, so an implementer overrides only the events it needs.
 * Most playback callbacks take a Double time, onSeek takes both from and to, and the network and
 * cast-state callbacks take no arguments.
 */
package nl.telmelia.player.library.domain.common.model

import media.tracks.NPOAudioQuality
import media.tracks.NPOAudioTrack
import media.tracks.NPOSubtitleTrack
import media.tracks.NPOVideoQuality

interface PlayerListener {

  fun onSourceLoad(time: Double) { }
  /**
   * Alongside the time, listeners receive the PlayerSource, with its live flag, duration and
   * AVType.
   */
  fun onSourceLoaded(time: Double, playerSource: PlayerSource) { }
  fun onReady(time: Double) { }
  fun onPlay(time: Double) { }
  fun onPlaying(time: Double) { }
  fun onStallStarted(time: Double) { }
  fun onStallEnded(time: Double) { }
  fun onProgressUpdated(time: Double) { }
  fun onSeek(from: Double, to: Double) { }
  fun onTimeChanged(time: Double) { }
  fun onPaused(time: Double) { }
  fun onPlaybackFinished(time: Double) { }
  fun onInactive(time: Double) { }
  fun onDestroy(time: Double) { }
  fun onFullScreenEntered(time: Double) { }
  fun onFullScreenExited(time: Double) { }
  fun onSourceError(time: Double) { }
  /**
   * msg may be null and errStr is typed Any?, so handlers must check its type before using it.
   */
  fun onPlayerError(time: Double, err: Int, msg: String?, errStr: Any?) { }
  fun onSwitchedToWifiNetwork() { }
  fun onSwitchedToMeteredWifiNetwork() { }
  fun onSwitchedToCellularNetwork() { }
  fun onNoInternet() { }
  fun onCanStartPlayingBecauseSwitchedToWiFi() { }
  fun onAudioQualityAdded(audioQuality: NPOAudioQuality) {}
  fun onAudioQualityRemoved(audioQuality: NPOAudioQuality) {}
  /**
   * Old and new values are both nullable, as in the other single-item Changed callbacks, so
   * handlers must cope with null on either side.
   */
  fun onAudioQualityChanged(oldAudioQuality: NPOAudioQuality?, newAudioQuality: NPOAudioQuality?) {}
  /**
   * The plural Changed callbacks pass full lists, old first and new second.
   */
  fun onAudioQualitiesChanged(oldAudioQualities: List<NPOAudioQuality>, newAudioQualities: List<NPOAudioQuality>) {}
  fun onVideoQualityAdded(videoQuality: NPOVideoQuality) {}
  fun onVideoQualityRemoved(videoQuality: NPOVideoQuality) {}
  fun onVideoQualityChanged(oldVideoQuality: NPOVideoQuality?, newVideoQuality: NPOVideoQuality?) {}
  fun onVideoQualitiesChanged(oldVideoQualities: List<NPOVideoQuality>, newVideoQualities: List<NPOVideoQuality>) {}
  fun onStoppedPlayingBecauseSwitchedToCellular() { }
  fun onStoppedPlayingBecauseBecomingNoisy() { }
  fun onCastAvailable() { }
  fun onCastWaitingForDevice() { }
  fun onCastStarted() { }
  /**
   * Unlike the other time parameters, this one is a Long.
   */
  fun onCastTimeUpdated(time: Long) { }
  fun onCastStopped() { }

  fun onAudioHeadsetDisconnectedBecomingNoisy() { }

  fun onSubtitleTrackAdded(track: NPOSubtitleTrack) {}
  fun onSubtitleTrackRemoved(track: NPOSubtitleTrack) {}
  fun onSubtitleTrackChanged(oldTrack: NPOSubtitleTrack?, newTrack: NPOSubtitleTrack?) {}
  fun onSubtitleTracksChanged(oldTracks: List<NPOSubtitleTrack>, newTracks: List<NPOSubtitleTrack>) {}
  fun onAudioTrackAdded(audioTrack: NPOAudioTrack) {}
  fun onAudioTrackRemoved(audioTrack: NPOAudioTrack) {}
  fun onAudioTrackChanged(oldAudioTrack: NPOAudioTrack?, newAudioTrack: NPOAudioTrack?) {}
  fun onAudioTracksChanged(oldAudioTracks: List<NPOAudioTrack>, newAudioTracks: List<NPOAudioTrack>) {}
  fun onAdsLoaded(adCount: Int) {}
  fun onAdBreakStarted(adBreakIndex: Int) {}
  fun onAdBreakFinished() {}
  /**
   * An ad is identified by adBreakIndex and adIndex together, and onAdFinished takes the same
   * three parameters.
   */
  fun onAdStarted(adBreakIndex: Int, position: Double, adIndex: Int) {}
  fun onAdFinished(adBreakIndex: Int, position: Double, adIndex: Int) {}
}
