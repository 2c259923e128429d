/*
 * Turns a program's broadcast items for a date into FRAGMENT-typed Episodes, keeping only items
 * whose body holds an audio URL. Body elements are scanned for audio fields and text, then the
 * local fragment helper builds the Episode using one parser fetched per call.
 */
package app.mapper

import app.data.ZonedDateTimeParser
import app.graphql.BroadcastItemsByDateAndProgramQuery
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import java.time.Duration
import java.time.temporal.ChronoUnit

class EpisodeFragmentMapper {

    fun map(e: List<BroadcastItemsByDateAndProgramQuery.Item>): List<Episode> {
        val parser = ZonedDateTimeParser.getInstance()

        // Duration is divided by 1000 with truncation, so 4999 becomes 4 seconds. Slug is always
        // null, and a missing player gives an empty mid.
        fun fragment(
            url: String?,
            duration: Long,
            from: String?,
            until: String?,
            description: String?,
            e: BroadcastItemsByDateAndProgramQuery.Item,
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
                    // Null broadcaster entries still produce a Broadcaster with a null name,
                    // because this lambda never returns null.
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
            // Joins all text bodies with no separator. A null body gives null, and a body without
            // any text gives an empty string.
            val description: String? = item.radioBroadcastItemFields.body?.mapNotNull {
                it?.text?.body
            }?.joinToString("")

            // Items with a missing or blank audio URL are dropped; a missing duration becomes
            // zero.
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
