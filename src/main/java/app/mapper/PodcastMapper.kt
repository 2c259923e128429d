package app.mapper

import app.graphql.PodcastsByIdsQuery
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Podcast
import app.data.ZonedDateTimeParser

class PodcastMapper {

    fun mapToPodcasts(e: List<PodcastsByIdsQuery.Item>): List<Podcast> {
        val timeConverter = ZonedDateTimeParser.getInstance()
        // Only the first link's url becomes webUrl, and it is null when there are no links. The
        // HTML description, the authorName used as broadcasterName, and orderType are passed
        // through unchanged.
        return e.map { podcast ->
            val webUrls = podcast.podcastFields.links?.firstOrNull()

            Podcast(
                entityId = podcast.podcastFields.id,
                mid = podcast.podcastFields.mid,
                title = podcast.podcastFields.name,
                urlPath = podcast.podcastFields.slug,
                smallCoverUrl = podcast.podcastFields.thumbUrl,
                largeCoverUrl = podcast.podcastFields.imageUrl,
                description = podcast.podcastFields.descriptionHtml,
                webUrl = webUrls?.url,
                broadcasterName = podcast.podcastFields.authorName,
                firstBroadcastDate = timeConverter.parseZonedDateTime(podcast.podcastFields.publishedAt),
                presenters = podcast.podcastFields.coreBroadcasters?.map { Broadcaster(name = it?.name) },
                episodesSortedByOrderType = podcast.podcastFields.orderType
            )
        }
    }
}
