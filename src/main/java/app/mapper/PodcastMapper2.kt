package app.mapper

import app.data.ZonedDateTimeParser
import app.graphql.GetPodcastsByCategoryAndChannelQuery
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Podcast

class PodcastMapper2 {

    fun map(e: List<GetPodcastsByCategoryAndChannelQuery.PodcastFeedData>): List<Podcast> {
        val parser = ZonedDateTimeParser.instance()

        // Only the first link supplies rssUrl, and null or empty links give null. publishedAt
        // becomes lastBroadcastAt.
        fun GetPodcastsByCategoryAndChannelQuery.PodcastFeedData.toEntity() = Podcast(
            id = podcastFields.id,
            mediaId = podcastFields.mid,
            title = podcastFields.name,
            slug = podcastFields.slug,
            thumbUrl = podcastFields.thumbUrl,
            imageUrl = podcastFields.imageUrl,
            description = podcastFields.descriptionHtml,
            rssUrl = podcastFields.links?.firstOrNull()?.url,
            lastBroadcastAt = parser.parseZonedDateTime(podcastFields.publishedAt),
            broadcasters = podcastFields.coreBroadcasters?.map {
                // A null broadcaster entry still produces a Broadcaster with a null name.
                Broadcaster(it?.name)
            },
            orderType = podcastFields.orderType,
        )

        // One podcast per feed entry, keeping order.
        return e.map { it.toEntity() }
    }
}
