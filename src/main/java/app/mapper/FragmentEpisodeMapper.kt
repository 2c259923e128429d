/*
 * Flattens broadcast item query results into one list of fragment episodes, keeping source order.
 * Results without an item list, null items, items without fields and items without a playable
 * audio url are dropped. Audio url, duration, start and end come from the first asset of the body
 * entries, and all dates go through one parser instance.
 */
package app.mapper

import app.graphql.GetBroadcastItemsByBroadcastIdQuery
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import app.data.ZonedDateTimeParser
import java.time.Duration
import java.time.temporal.ChronoUnit

class FragmentEpisodeMapper {

    fun mapToFragmentEpisodes(
        e: List<GetBroadcastItemsByBroadcastIdQuery.RadioBroadcastItemsData>
    ): List<Episode> {
        // Fetched once per call and reused for the three date fields of every item.
        val timeConverter = ZonedDateTimeParser.getInstance()

        return e
            .mapNotNull { radioBroadcastItem ->
                radioBroadcastItem.radioBroadcastItems?.mapNotNull { item ->
                    item?.radioBroadcastItemFields?.let { fields ->
                        val playUrl = fields.body?.firstNotNullOfOrNull { it?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.url }
                        // Each of these searches the body on its own, so with several audio
                        // entries the duration, from and until may come from a different entry
                        // than the url.
                        val audioAssetDuration = fields.body?.firstNotNullOfOrNull { it?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.duration }
                        val audioAssetFrom = fields.body?.firstNotNullOfOrNull { it?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.from }
                        val audioAssetUntil = fields.body?.firstNotNullOfOrNull { it?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.until }
                        // All body text is joined with no separator; a null body gives a null
                        // description, and a body without text gives an empty string.
                        val description = fields.body?.mapNotNull { it?.text?.body }?.joinToString("")
                        // Fragments without a playable audio url are skipped
                        if (playUrl.isNullOrBlank()) {
                            return@mapNotNull null
                        }
                        // Duration is integer-divided by 1000, so 90500 gives 90 seconds and a
                        // missing value gives 0; mid falls back to an empty string and slug is
                        // always null.
                        Episode(
                            type = EpisodeType.FRAGMENT,
                            id = fields.id,
                            mid = fields.player?.mid ?: "",
                            feedId = fields.radioProgrammes?.id,
                            parentName = fields.radioProgrammes?.name,
                            name = fields.name,
                            slug = null,
                            url = fields.url,
                            imageUrl = fields.radioPhotoAssets?.url,
                            audioUrl = playUrl,
                            description = description,
                            durationInSeconds = Duration.of((audioAssetDuration?.toLong() ?: 0) / 1000, ChronoUnit.SECONDS),
                            publishedAt = timeConverter.parseZonedDateTime(fields.publishedAt),
                            from = timeConverter.parseZonedDateTime(audioAssetFrom),
                            until = timeConverter.parseZonedDateTime(audioAssetUntil),
                            coreBroadcasters = fields.radioProgrammes?.coreBroadcasters?.map { broadcaster -> Broadcaster(name = broadcaster?.name) }
                        )
                    }
                }
            }.flatten()
    }
}
