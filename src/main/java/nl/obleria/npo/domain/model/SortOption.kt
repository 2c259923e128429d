/*
 * Maps each sort choice to a Dutch display title plus the field and direction strings to order by.
 */
package nl.obleria.npo.domain.model

enum class SortOption(val title: String, val orderBy: String, val orderDirection: String) {
    AlphabeticAZ("Alfabetisch A-Z", "name", "asc"),
    AlphabeticZA("Alfabetisch Z-A", "name", "desc"),
    AlphabeticAZbyTitle("Alfabetisch A-Z", "title", "asc"),
    AlphabeticZAbyTitle("Alfabetisch Z-A", "title", "desc"),
    Newest("Nieuwste eerst", "published_at", "desc"),

    PodcastOverviewNewest("Nieuwste eerst", "last_episode", "desc"),
    UpcomingFirst("Komende eerst", "next_future_broadcast", "asc"),

    /**
     * Titles and fields repeat. Episodic matches Newest, and Serial matches Oldest, so only the
     * entry itself tells these apart.
     */
    Episodic("Nieuwste eerst", "published_at", "desc"),
    Oldest("Oudste eerst", "published_at", "asc"),
    Serial("Oudste eerst", "published_at", "asc"),

    Popular("Populair", "popularity_rank", "asc"),
}
