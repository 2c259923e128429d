package nl.obleria.npo.presentation.player

/**
 * What the player is currently playing, derived from the player state, the current item and its progress.
 */
sealed interface PlaybackMode {

    /**
     * Indicates that the user is looking at a live **video**-stream.
     */
    data object LiveVideo : PlaybackMode

    /**
     * Indicates that the user is looking at a live-**audio**-stream.
     */
    data object LiveAudio : PlaybackMode

    /**
     * Indicates that a live stream is being played behind its live position.
     */
    data object TimeShifted : PlaybackMode

    data object NotPlaying : PlaybackMode

    fun isLive() = this == LiveVideo || this == LiveAudio
    /**
     * True for live audio and for any time-shifted stream, whether audio or video.
     */
    fun isAudioOrTimeShifted() = this == LiveAudio || this == TimeShifted
}
