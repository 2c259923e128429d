/*
 * Search filter kinds, each tied to a Dutch string exposed as value.
 */
package nl.obleria.npo.domain.model

enum class SearchFilterType(val value: String) {
    PODCAST("Podcast"),
    PODCAST_EPISODE("Podcastaflevering"),
    PROGRAM("Programma"),
    BROADCAST_ITEM("Fragment"),
    CONCERT("Concert"),
    PLAYLIST("Speellijst"),
    UNKNOWN("")
}
