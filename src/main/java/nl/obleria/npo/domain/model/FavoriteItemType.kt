/*
 * Pairs each favoritable category with a Dutch display title and the prefix used in its favorite
 * ids.
 */
package nl.obleria.npo.domain.model

enum class FavoriteItemType(val title: String, val prefix: String) {
    PODCAST("Podcast", "podcast_"),
    PROGRAM("Programma", "program_"),
    CLASSICAL_PLAYLIST("Speellijst", "playlist_"),
    CLASSICAL_CONCERT("Concert", "concert_")
}
