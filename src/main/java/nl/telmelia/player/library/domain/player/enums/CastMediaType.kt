package nl.telmelia.player.library.domain.player.enums

/**
 * Types of media we support to send over the Cast protocol
 */
public enum class CastMediaType {
    Generic,
    Movie,
    TvShow,
    MusicTrack,
}
