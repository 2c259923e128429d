/*
 * Mutable bundle of home data lists; each defaults to an empty list and can be replaced after
 * construction, so an unfilled section reads as empty rather than null.
 */
package nl.obleria.npo.domain.model

class HomeDataContainer(
    var headlines: List<Headline> = emptyList(),
    var newsArticles: List<NewsArticle> = emptyList(),
    var suggestedPodcasts: List<Podcast> = emptyList(),
    var suggestedEpisodes: List<Episode> = emptyList(),
    var newEpisodes: List<Episode> = emptyList(),
    var podcasts: List<Podcast> = emptyList(),
    var programs: List<Program> = emptyList(),
    var latestBroadcastItems: List<Episode> = emptyList(),
)
