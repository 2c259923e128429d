/*
 * Lists the kinds of playable item: on-demand episodes and fragments, classical performances, live
 * streams and radio news.
 */
package nl.obleria.npo.domain.model

enum class PlayerItemType {
    PROGRAM_EPISODE,
    PROGRAM_FRAGMENT,
    PODCAST_EPISODE,
    CLASSICAL_PLAYLIST_PERFORMANCE,
    CLASSICAL_CONCERT_PERFORMANCE,
    LIVE_AUDIO,
    LIVE_VIDEO,
    RADIO_NEWS
}
