/*
 * Converts items from the program-broadcast-item-by-id query into FRAGMENT-typed Episodes,
 * following the same steps as EpisodeFragmentMapper. Audio fields and text are pulled from each
 * item's body, items lacking an audio URL are skipped, and a shared parser turns time strings into
 * dates.
 */
package app.mapper

import app.data.ZonedDateTimeParser
import app.graphql.ProgramBroadcastItemByIdQuery
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import java.time.Duration
import java.time.temporal.ChronoUnit

class FragmentMapper {

    fun map(e: List<ProgramBroadcastItemByIdQuery.Item>): List<Episode> {
        val parser = ZonedDateTimeParser.getInstance()

        // Receives the values extracted from the body. The duration integer is cut to whole
        // seconds by dividing by 1000, so 61800 gives 61. Slug is left null, and mid falls back to
        // an empty string.
        fun fragment(
            url: String?,
            duration: Long,
            from: String?,
            until: String?,
            description: String?,
            e: ProgramBroadcastItemByIdQuery.Item,
        ): Episode {
            return Episode(
                type = EpisodeType.FRAGMENT,
                id = e.radioBroadcastItemFields.id,
                mid = e.radioBroadcastItemFields.player?.mid ?: "",
                feedId = e.radioBroadcastItemFields.radioProgrammes?.id,
                parentName = e.radioBroadcastItemFields.radioProgrammes?.name,
                name = e.radioBroadcastItemFields.name,
                slug = null,
                url = e.radioBroadcastItemFields.url,
                imageUrl = e.radioBroadcastItemFields.radioPhotoAssets?.url,
                audioUrl = url,
                description = description,
                durationInSeconds = Duration.of(duration / 1000, ChronoUnit.SECONDS),
                publishedAt = parser.parseZonedDateTime(e.radioBroadcastItemFields.publishedAt),
                from = parser.parseZonedDateTime(from),
                until = parser.parseZonedDateTime(until),
                coreBroadcasters = e.radioBroadcastItemFields.radioProgrammes?.coreBroadcasters?.mapNotNull {
                    // This lambda never yields null, so mapNotNull keeps every entry; null entries
                    // become a Broadcaster with a null name.
                    Broadcaster(it?.name)
                },
            )
        }

        return e.mapNotNull { item ->
            val url: String? = item.radioBroadcastItemFields.body?.firstNotNullOfOrNull {
                it?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.url
            }
            val duration: Int? = item.radioBroadcastItemFields.body?.firstNotNullOfOrNull {
                it?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.duration
            }
            val from: String? = item.radioBroadcastItemFields.body?.firstNotNullOfOrNull {
                it?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.from
            }
            val until: String? = item.radioBroadcastItemFields.body?.firstNotNullOfOrNull {
                it?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.until
            }
            // All text bodies are concatenated without separators. A null body means a null
            // description, and no text means an empty string.
            val description: String? = item.radioBroadcastItemFields.body?.mapNotNull {
                it?.text?.body
            }?.joinToString("")

            // A null or blank URL drops the item; a null duration is passed on as zero.
            if (url.isNullOrBlank()) return@mapNotNull null
            fragment(
                url = url,
                duration = duration?.toLong() ?: 0L,
                from = from,
                until = until,
                description = description,
                e = item,
            )
        }
    }
}
