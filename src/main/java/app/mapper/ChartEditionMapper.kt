/*
 * Maps the first chart edition in a GraphQL chart response to a list of ChartItem models, one for
 * each non-null position in order. Whether the chart is live is worked out once from the current
 * time in DateFormats.zone and the edition's featured window, and every item gets the same flag. A
 * position without a track id gets a slug built from edition id, position and title. Numeric
 * strings become Ints, or null when they do not parse, and a TelroRo is built for every item.
 */
package app.mapper

import app.data.ZonedDateTimeParser
import app.extensions2.isPresent
import app.extensions2.slugify
import app.format.DateFormats
import app.graphql.GetChartItemsQuery
import com.apollographql.apollo3.api.ApolloResponse
import java.time.ZonedDateTime
import nl.obleria.npo.domain.model.ChartItem
import nl.obleria.npo.domain.model.ClassicalData
import nl.obleria.npo.domain.model.TelroRo

class ChartEditionMapper {
    fun toChartItems(response: ApolloResponse<GetChartItemsQuery.Data>): List<ChartItem> {
        // Editions after the first are ignored; a missing data chain leaves edition null, which
        // later yields an empty list.
        val edition = response
            .data?.cmsChartEditions?.data
            ?.firstOrNull()

        val zonedDateTimeParser = ZonedDateTimeParser.getInstance()

        // The window includes its start and excludes its end: with start 10:00 and end 12:00,
        // 10:00 counts as live and 12:00 does not.
        val shouldShowTodaysChart = zonedDateTimeParser.run {
            val now = ZonedDateTime.now(DateFormats.zone)
            if (isPresent(edition?.featuredStartDate) && isPresent(edition?.featuredEndDate)) {
                val startDate = parseZonedDateTime(edition?.featuredStartDate)
                val endDate = parseZonedDateTime(edition?.featuredEndDate)
                (now.isEqual(startDate) || now.isAfter(startDate)) && now.isBefore(endDate)
            } else {
                // If either featured date is absent, the chart is treated as not live.
                false
            }
        }

        // A null edition or null positions list gives an empty result, and null position entries
        // are dropped before mapping.
        return edition
            ?.positions.orEmpty()
            .filterNotNull()
            .map { position ->
                // Without a track id, derive a stable one from the edition, position and title
                val trackId = position.trackId ?: (edition?.id + "-" + position.position + "-" + position.title).slugify()

                // Position and lastPosition are strings here; a value like "12" becomes 12, while
                // "NEW" or an empty string becomes null.
                ChartItem(
                    position = position.position?.toIntOrNull(),
                    trackId = trackId,
                    chartTitle = edition?.cmsCharts?.title ?: "",
                    title = position.title,
                    artist = position.artist,
                    lastPosition = position.lastPosition?.toIntOrNull(),
                    showPreviousPositions = edition?.cmsCharts?.showPreviousPositions ?: true,
                    broadcastTime = position.broadcastTime?.takeIf { it.isNotBlank() }?.let {
                        // Blank broadcast times are turned into null first; a non-blank string
                        // that does not match the formatter makes ZonedDateTime.parse throw
                        // DateTimeParseException, which ends the whole mapping.
                        ZonedDateTime.parse(it, DateFormats.isoDateTimeFormatter)
                    },
                    telroRo = position.track?.telroRoFields.let {
                        val cm = it?.classicalData
                        TelroRo(
                            id = it?.id,
                            slug = it?.slug,
                            artist = it?.artist,
                            name = it?.name,
                            summary = it?.summary,
                            coverURL = it?.coverUrl,
                            classicalData = ClassicalData(
                                composers = cm?.composer,
                                orchestras = cm?.ensemble,
                                conductors = cm?.conductor,
                                performers = cm?.soloistEnsemble,
                                performance = cm?.completeWork,
                                labelNumber = cm?.labelNumber,
                                label = cm?.label)
                        )
                    },
                    chartIsLive = shouldShowTodaysChart,
                    subscribed = false,
                    isLive = false)
            }
    }
}
