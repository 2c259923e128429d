/*
 * Turns broadcast items into FRAGMENT episodes, keeping only items whose body holds a non-blank
 * audio URL. The URL, duration, from and until values are each looked up by a separate search over
 * the body blocks. Each search takes the first non-null value from a block's first asset, so the
 * four values can come from different blocks. All text bodies are joined into the description, and
 * missing values fall back to null, an empty mid or a zero duration.
 */
package app.mapper

import app.data.ZonedDateTimeParser
import app.graphql.BroadcastItemsByChannelAndProgramQuery
import java.time.Duration
import java.time.temporal.ChronoUnit
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType

class ProgramBroadcastItemMapper {
    fun toEpisodes(potentialEpisodes: List<BroadcastItemsByChannelAndProgramQuery.Item>): List<Episode> {
        val zondedDateTimeParser = ZonedDateTimeParser.getInstance()

        return potentialEpisodes.mapNotNull { potentialEpisode ->
            val fragment = potentialEpisode.radioBroadcastItemFields
            // Only the first asset of each block is checked; blocks whose first asset has no URL
            // are skipped, and later assets in the same block are never read.
            val url = fragment.body?.firstNotNullOfOrNull { it?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.url }

            // A null or blank URL makes the lambda return null, so mapNotNull drops that item
            // entirely.
            url
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    val duration = fragment.body?.firstNotNullOfOrNull {
                        it?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.duration
                    }

                    val from = fragment.body?.firstNotNullOfOrNull {
                        it?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.from
                    }

                    val until = fragment.body?.firstNotNullOfOrNull {
                        it?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.until
                    }

                    // Text bodies are concatenated with no separator, and a null body list gives a
                    // null description.
                    val summary = fragment.body
                        ?.mapNotNull {
                            it?.text?.body
                        }?.joinToString("")

                    // The duration is divided by 1000 with integer division, so 185500 becomes 185
                    // seconds; when no duration is found it is Duration.ZERO.
                    Episode(
                        type = EpisodeType.FRAGMENT,
                        id = fragment.id,
                        mid = fragment.player?.mid ?: "",
                        feedId = fragment.radioProgrammes?.id,
                        parentName = fragment.radioProgrammes?.name,
                        name = fragment.name,
                        slug = null,
                        url = fragment.url,
                        imageUrl = fragment.radioPhotoAssets?.url,
                        audioUrl = url,
                        description = summary,
                        durationInSeconds = duration?.toLong()?.div(1000)?.let { Duration.of(it, ChronoUnit.SECONDS) } ?: Duration.ZERO,
                        publishedAt = zondedDateTimeParser.parseZonedDateTime(fragment.publishedAt),
                        from = zondedDateTimeParser.parseZonedDateTime(from),
                        until = zondedDateTimeParser.parseZonedDateTime(until),
                        coreBroadcasters = fragment.radioProgrammes?.coreBroadcasters?.map { coreBroadcaster ->
                            Broadcaster(
                                name = coreBroadcaster?.name
                            )
                        },

                    )
                }
        }
    }
}
