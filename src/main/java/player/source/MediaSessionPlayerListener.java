/*
 * Connects a player's events to an Android media session by implementing the PlayerListener
 * callbacks. The only state is the session passed to the constructor, and the player drives every
 * call. The session becomes active when playback starts and inactive only when the player is
 * destroyed, so pausing, finishing, errors, stalls and network changes all leave it as it was.
 * Kotlin keeps an interface's default bodies in the nested DefaultImpls class, so each override
 * here has to call that class itself to keep the default behaviour.
 */
package player.source;

import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

import media.tracks.NPOAudioQuality;
import media.tracks.NPOAudioTrack;
import media.tracks.NPOSubtitleTrack;
import media.tracks.NPOVideoQuality;
import nl.telmelia.player.library.domain.common.model.PlayerListener;
import nl.telmelia.player.library.domain.common.model.PlayerSource;

/**
 * Forwards player events to a media session. Every callback first runs the interface's default
 * implementation; only onPlaying and onDestroy also call the session, with setActive(true) and
 * setActive(false).
 */
public final class MediaSessionPlayerListener implements PlayerListener {
  /**
   * Set once in the constructor and never replaced; every setActive call goes to this one session.
   */
  public final MediaSessionCompat mediaSession;

  /**
   * The session is stored as given, with no check; nothing uses it until onPlaying or onDestroy.
   */
  public MediaSessionPlayerListener(MediaSessionCompat mediaSession) {
    this.mediaSession = mediaSession;
  }

  @Override
  public void onPlaying(double playerPositionMillis) {
    PlayerListener.DefaultImpls.onPlaying(this, playerPositionMillis);
    // Runs on every onPlaying call, not only the first, so the session is marked active again each
    // time playback starts or resumes.
    mediaSession.setActive(true);
  }

  /**
   * Pausing leaves the session active; only onDestroy deactivates it.
   */
  @Override
  public void onPaused(double playerPositionMillis) {
    PlayerListener.DefaultImpls.onPaused(this, playerPositionMillis);
  }

  /**
   * An error also leaves the session's active flag unchanged.
   */
  @Override
  public void onPlayerError(
      double playerPositionMillis, int errorCode, String message, Object data) {
    PlayerListener.DefaultImpls.onPlayerError(this, playerPositionMillis, errorCode, message, data);
  }

  /**
   * The network callbacks from here to onSwitchedToMeteredWifiNetwork take no position and do not
   * touch the session.
   */
  @Override
  public void onSwitchedToCellularNetwork() {
    PlayerListener.DefaultImpls.onSwitchedToCellularNetwork(this);
  }

  @Override
  public void onSwitchedToWifiNetwork() {
    PlayerListener.DefaultImpls.onSwitchedToWifiNetwork(this);
  }

  @Override
  public void onNoInternet() {
    PlayerListener.DefaultImpls.onNoInternet(this);
  }

  @Override
  public void onStoppedPlayingBecauseSwitchedToCellular() {
    PlayerListener.DefaultImpls.onStoppedPlayingBecauseSwitchedToCellular(this);
  }

  @Override
  public void onCanStartPlayingBecauseSwitchedToWiFi() {
    PlayerListener.DefaultImpls.onCanStartPlayingBecauseSwitchedToWiFi(this);
  }

  @Override
  public void onSwitchedToMeteredWifiNetwork() {
    PlayerListener.DefaultImpls.onSwitchedToMeteredWifiNetwork(this);
  }

  /**
   * Source load, loaded and error events only run the defaults; loading a new source does not
   * reset the session.
   */
  @Override
  public void onSourceLoad(double playerPositionMillis) {
    PlayerListener.DefaultImpls.onSourceLoad(this, playerPositionMillis);
  }

  @Override
  public void onSourceLoaded(double playerPositionMillis, PlayerSource playerSource) {
    PlayerListener.DefaultImpls.onSourceLoaded(this, playerPositionMillis, playerSource);
  }

  @Override
  public void onSourceError(double playerPositionMillis) {
    PlayerListener.DefaultImpls.onSourceError(this, playerPositionMillis);
  }

  @Override
  public void onInactive(double playerPositionMillis) {
    PlayerListener.DefaultImpls.onInactive(this, playerPositionMillis);
  }

  @Override
  public void onReady(double playerPositionMillis) {
    PlayerListener.DefaultImpls.onReady(this, playerPositionMillis);
  }

  /**
   * onPlay does not activate the session; activation waits for onPlaying.
   */
  @Override
  public void onPlay(double playerPositionMillis) {
    PlayerListener.DefaultImpls.onPlay(this, playerPositionMillis);
  }

  /**
   * A stall, start or end, keeps whatever active state the session already has.
   */
  @Override
  public void onStallStarted(double playerPositionMillis) {
    PlayerListener.DefaultImpls.onStallStarted(this, playerPositionMillis);
  }

  @Override
  public void onStallEnded(double playerPositionMillis) {
    PlayerListener.DefaultImpls.onStallEnded(this, playerPositionMillis);
  }

  /**
   * Seek reports both ends in milliseconds, as doubles like the other positions.
   */
  @Override
  public void onSeek(double fromMs, double toMs) {
    PlayerListener.DefaultImpls.onSeek(this, fromMs, toMs);
  }

  /**
   * Runs the default implementation before setActive(false), the same order as onPlaying.
   */
  @Override
  public void onDestroy(double playerPositionMillis) {
    PlayerListener.DefaultImpls.onDestroy(this, playerPositionMillis);
    // Nothing in this class makes the session active again except a later onPlaying.
    mediaSession.setActive(false);
  }

  @Override
  public void onTimeChanged(double playerPositionMillis) {
    PlayerListener.DefaultImpls.onTimeChanged(this, playerPositionMillis);
  }

  @Override
  public void onProgressUpdated(double playerPositionMillis) {
    PlayerListener.DefaultImpls.onProgressUpdated(this, playerPositionMillis);
  }

  /**
   * Reaching the end of playback does not deactivate the session; that happens only in onDestroy.
   */
  @Override
  public void onPlaybackFinished(double playerPositionMillis) {
    PlayerListener.DefaultImpls.onPlaybackFinished(this, playerPositionMillis);
  }

  /**
   * Entering and leaving full screen only run the defaults.
   */
  @Override
  public void onFullScreenEntered(double playerPositionMillis) {
    PlayerListener.DefaultImpls.onFullScreenEntered(this, playerPositionMillis);
  }

  @Override
  public void onFullScreenExited(double playerPositionMillis) {
    PlayerListener.DefaultImpls.onFullScreenExited(this, playerPositionMillis);
  }

  /**
   * The track and quality callbacks from here to onVideoQualityChanged receive either old and new
   * lists or single items, and they only run the defaults.
   */
  @Override
  public void onSubtitleTracksChanged(
      List<NPOSubtitleTrack> oldSubtitleTracks,
      List<NPOSubtitleTrack> newSubtitleTracks) {
    PlayerListener.DefaultImpls.onSubtitleTracksChanged(this, oldSubtitleTracks, newSubtitleTracks);
  }

  @Override
  public void onSubtitleTrackAdded(NPOSubtitleTrack subtitleTrack) {
    PlayerListener.DefaultImpls.onSubtitleTrackAdded(this, subtitleTrack);
  }

  @Override
  public void onSubtitleTrackRemoved(NPOSubtitleTrack subtitleTrack) {
    PlayerListener.DefaultImpls.onSubtitleTrackRemoved(this, subtitleTrack);
  }

  @Override
  public void onSubtitleTrackChanged(
      NPOSubtitleTrack oldSubtitleTrack, NPOSubtitleTrack newSubtitleTrack) {
    PlayerListener.DefaultImpls.onSubtitleTrackChanged(this, oldSubtitleTrack, newSubtitleTrack);
  }

  @Override
  public void onAudioTracksChanged(
      List<NPOAudioTrack> oldAudioTracks,
      List<NPOAudioTrack> newAudioTracks) {
    PlayerListener.DefaultImpls.onAudioTracksChanged(this, oldAudioTracks, newAudioTracks);
  }

  @Override
  public void onAudioTrackAdded(NPOAudioTrack audioTrack) {
    PlayerListener.DefaultImpls.onAudioTrackAdded(this, audioTrack);
  }

  @Override
  public void onAudioTrackRemoved(NPOAudioTrack audioTrack) {
    PlayerListener.DefaultImpls.onAudioTrackRemoved(this, audioTrack);
  }

  @Override
  public void onAudioTrackChanged(
      NPOAudioTrack oldAudioTrack, NPOAudioTrack newAudioTrack) {
    PlayerListener.DefaultImpls.onAudioTrackChanged(this, oldAudioTrack, newAudioTrack);
  }

  @Override
  public void onAudioQualitiesChanged(
      List<NPOAudioQuality> oldAudioQualities,
      List<NPOAudioQuality> newAudioQualities) {
    PlayerListener.DefaultImpls.onAudioQualitiesChanged(this, oldAudioQualities, newAudioQualities);
  }

  @Override
  public void onAudioQualityAdded(NPOAudioQuality audioQuality) {
    PlayerListener.DefaultImpls.onAudioQualityAdded(this, audioQuality);
  }

  @Override
  public void onAudioQualityRemoved(NPOAudioQuality audioQuality) {
    PlayerListener.DefaultImpls.onAudioQualityRemoved(this, audioQuality);
  }

  @Override
  public void onAudioQualityChanged(
      NPOAudioQuality oldAudioQuality, NPOAudioQuality newAudioQuality) {
    PlayerListener.DefaultImpls.onAudioQualityChanged(this, oldAudioQuality, newAudioQuality);
  }

  @Override
  public void onVideoQualitiesChanged(
      List<NPOVideoQuality> oldVideoQualities,
      List<NPOVideoQuality> newVideoQualities) {
    PlayerListener.DefaultImpls.onVideoQualitiesChanged(this, oldVideoQualities, newVideoQualities);
  }

  @Override
  public void onVideoQualityAdded(NPOVideoQuality videoQuality) {
    PlayerListener.DefaultImpls.onVideoQualityAdded(this, videoQuality);
  }

  @Override
  public void onVideoQualityRemoved(NPOVideoQuality videoQuality) {
    PlayerListener.DefaultImpls.onVideoQualityRemoved(this, videoQuality);
  }

  @Override
  public void onVideoQualityChanged(
      NPOVideoQuality oldVideoQuality, NPOVideoQuality newVideoQuality) {
    PlayerListener.DefaultImpls.onVideoQualityChanged(this, oldVideoQuality, newVideoQuality);
  }

  /**
   * The ad callbacks pass counts and ids as ints and durations in milliseconds; the session is not
   * told about ads.
   */
  @Override
  public void onAdsLoaded(int numberOfAds) {
    PlayerListener.DefaultImpls.onAdsLoaded(this, numberOfAds);
  }

  @Override
  public void onAdBreakStarted(int numberOfAds) {
    PlayerListener.DefaultImpls.onAdBreakStarted(this, numberOfAds);
  }

  @Override
  public void onAdBreakFinished() {
    PlayerListener.DefaultImpls.onAdBreakFinished(this);
  }

  /**
   * A headset disconnection, and the stop it causes, do not change the session state here.
   */
  @Override
  public void onAudioHeadsetDisconnectedBecomingNoisy() {
    PlayerListener.DefaultImpls.onAudioHeadsetDisconnectedBecomingNoisy(this);
  }

  @Override
  public void onStoppedPlayingBecauseBecomingNoisy() {
    PlayerListener.DefaultImpls.onStoppedPlayingBecauseBecomingNoisy(this);
  }

  @Override
  public void onAdStarted(int adId, double adDurationMilliseconds, int numberOfAdsInAdBreak) {
    PlayerListener.DefaultImpls.onAdStarted(this, adId, adDurationMilliseconds, numberOfAdsInAdBreak);
  }

  @Override
  public void onAdFinished(int adId, double adDurationMilliseconds, int numberOfAdsInAdBreak) {
    PlayerListener.DefaultImpls.onAdFinished(this, adId, adDurationMilliseconds, numberOfAdsInAdBreak);
  }

  /**
   * The cast callbacks from here on do not touch the session, so it stays active while casting if
   * it was active before.
   */
  @Override
  public void onCastAvailable() {
    PlayerListener.DefaultImpls.onCastAvailable(this);
  }

  @Override
  public void onCastWaitingForDevice() {
    PlayerListener.DefaultImpls.onCastWaitingForDevice(this);
  }

  @Override
  public void onCastStarted() {
    PlayerListener.DefaultImpls.onCastStarted(this);
  }

  @Override
  public void onCastStopped() {
    PlayerListener.DefaultImpls.onCastStopped(this);
  }

  /**
   * The cast time arrives as a long, unlike the double positions of the player callbacks.
   */
  @Override
  public void onCastTimeUpdated(long time) {
    PlayerListener.DefaultImpls.onCastTimeUpdated(this, time);
  }
}
