package nl.obleria.npo.domain.model

/**
 * The kind of a row in the More menu: a screen it opens, the event or chart banner above the
 * entries, or the update row below them.
 */
enum class MoreType {
    NEWS,
    PODCASTS,
    GUIDE,
    MESSENGER,
    PLAYED_TRACKS,
    PROGRAMS,
    BROADCAST_ITEMS,
    FAVORITES,
    DOWNLOADS,
    ALARM_SLEEP_TIMER,
    OTHER_CHANNELS,
    SETTINGS,
    QUEUE,
    CLASSICAL_PLAYLISTS,
    CLASSICAL_CONCERTS,
    CHART,
    EVENT,
    UPDATE,
}
