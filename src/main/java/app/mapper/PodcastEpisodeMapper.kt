/*
 * Turns the items of a single-episode query into PODCAST-typed Episode objects, one for each item
 * and in order. Missing values fall back to the parent podcast feed or to defaults.
 */
package app.mapper

import app.data.ZonedDateTimeParser
import app.graphql.GetEpisodeByIdQuery
import app.messages.model.DurationFormatter
import java.time.Duration
import java.time.temporal.ChronoUnit
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType

class PodcastEpisodeMapper {

    fun parsePodcastEpisodes(items: List<GetEpisodeByIdQuery.EpisodeItem>): List<Episode> {
        // The parser is obtained once and shared by all items.
        val dateTimeParser = ZonedDateTimeParser.getInstance()
        return buildList {
            items.forEach {
                // The image is chosen by nulls only, in the order thumbnail, episode image, feed
                // image, then empty string. A blank thumbnail is therefore kept, unlike the blank
                // check in EpisodeMapper. An unreadable duration gives zero seconds.
                add(
                    Episode(
                        type = EpisodeType.PODCAST,
                        id = it.episodeFields.id,
                        mid = it.episodeFields.mid ?: "",
                        feedId = it.episodeFields.feedId,
                        parentName = it.episodeFields.podcastFeeds?.name,
                        name = it.episodeFields.name,
                        slug = it.episodeFields.slug,
                        url = it.episodeFields.relatedUrl,
                        imageUrl = it.episodeFields.thumbUrl ?: it.episodeFields.imageUrl ?: it.episodeFields.podcastFeeds?.imageUrl ?: "",
                        audioUrl = it.episodeFields.url,
                        description = it.episodeFields.descriptionHtml,
                        durationInSeconds = Duration.of(
                            DurationFormatter.parseDurationSeconds(it.episodeFields.duration) ?: 0L,
                            ChronoUnit.SECONDS
                        ),
                        publishedAt = dateTimeParser.parseZonedDateTime(it.episodeFields.publishedAt),
                        null,
                        null,
                        coreBroadcasters = it.episodeFields.podcastFeeds?.coreBroadcasters?.map { broadcaster ->
                            Broadcaster(
                                name = broadcaster?.name
                            )
                        }
                    )
                )
            }
        }
    }
}
