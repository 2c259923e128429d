/*
 * Builds Podcast models from podcast query items one-for-one, reading everything from each item's
 * podcastFields and parsing the publish date with a parser instance fetched once per call.
 */
package app.mapper

import app.graphql.PodcastsByIdsQuery
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Podcast
import app.data.ZonedDateTimeParser

class PodcastMapper {

    fun mapToPodcasts(e: List<PodcastsByIdsQuery.Item>): List<Podcast> {
        val timeConverter = ZonedDateTimeParser.getInstance()
        return e.map { podcast ->
            val webUrls = podcast.podcastFields.links?.firstOrNull()

            // Description takes descriptionHtml unchanged, and null broadcaster entries become
            // broadcasters with a null name.
            Podcast(
                id = podcast.podcastFields.id,
                mid = podcast.podcastFields.mid,
                name = podcast.podcastFields.name,
                slug = podcast.podcastFields.slug,
                thumbURL = podcast.podcastFields.thumbUrl,
                imageURL = podcast.podcastFields.imageUrl,
                description = podcast.podcastFields.descriptionHtml,
                url = webUrls?.url,
                author = podcast.podcastFields.authorName,
                publishedAt = timeConverter.parseZonedDateTime(podcast.podcastFields.publishedAt),
                coreBroadcasters = podcast.podcastFields.coreBroadcasters?.map { Broadcaster(name = it?.name) },
                orderType = podcast.podcastFields.orderType
            )
        }
    }
}
