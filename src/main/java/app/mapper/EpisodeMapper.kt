/*
 * Turns the episode items of a podcast-episodes query into PODCAST-typed Episode objects, one for
 * each input item and in the same order. Several fields fall back to the parent podcast feed or to
 * defaults when the episode lacks them.
 */
package app.mapper

import app.data.ZonedDateTimeParser
import app.graphql.GetEpisodesByPodcastQuery
import app.messages.model.DurationFormatter
import java.time.Duration
import java.time.temporal.ChronoUnit
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType

class EpisodeMapper {

    fun parseEpisodeItems(items: List<GetEpisodesByPodcastQuery.EpisodeItem>): List<Episode> {
        // A single parser instance is fetched once and reused for every item in the loop.
        val dateTimeParser = ZonedDateTimeParser.getInstance()
        return buildList {
            items.forEach {
                // The image falls back to the feed's image when the episode's own URL is null or
                // blank, and that fallback can itself be null. A duration that
                // parseDurationSeconds cannot read becomes zero seconds. Broadcasters stay null
                // when the feed or its list is absent.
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
                        imageUrl = it.episodeFields.imageUrl.orEmpty().ifBlank { it.episodeFields.podcastFeeds?.imageUrl },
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
