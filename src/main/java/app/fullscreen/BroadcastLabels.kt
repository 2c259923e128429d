/*
 * Builds descriptive label strings for broadcasts, chart tracks, episodes, headlines, player
 * items, contacts, podcasts and search filters as extension functions on Context, by joining
 * localized string resources. Most builders return a fallback resource when the title is blank;
 * buildTimedText and buildStatusLine do no such check. Each optional piece becomes an empty string
 * when its input is null or blank, so the result is the pieces that are present, joined in a fixed
 * order. Two private helpers join broadcaster and presenter names with ", ". Dates and times go
 * through the formatters and zone in DateFormats, and no state is shared between calls.
 */
package app.fullscreen

import android.content.Context
import app.extensions.getEpisodeTypeLabelRes
import app.extensions.getPlayerItemTypeLabelRes
import app.extensions.getSearchFilterLabelRes
import app.extensions.isThisYear
import app.format.DateFormats
import app.resources.R
import java.time.ZonedDateTime
import kotlin.math.abs
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.domain.model.RadioPresenter
import nl.obleria.npo.domain.model.SearchFilterType

/**
 * The result runs in this order: live sentence, description label, quoted title, broadcasters,
 * presenters, date and time span. Each part is left out when its source is missing.
 */
fun Context.buildBroadcastDescription (
    title: String,
    broadcasters: List<Broadcaster>? = null,
    presenters: List<RadioPresenter>? = null,
    start: ZonedDateTime? = null,
    end: ZonedDateTime? = null
): String {
    if (title.isBlank()) {
        return getString(R.string.missing_broadcast)
    } else {
        // Each optional source becomes "" when null, so the isNotBlank checks below decide which
        // parts are included.
        val broadcastedOnDate =
            start?.format(DateFormats.compactDateFormatter).orEmpty()
        val broadcastedFromHour =
            start?.format(DateFormats.timeFormatter).orEmpty()
        val broadCastedToHour =
            end?.format(DateFormats.timeFormatter).orEmpty()
        val presenters = presenters?.toPresenterNames().orEmpty()
        val broadcasters =
            broadcasters?.toBroadcasterNames().orEmpty()
        val currentDate = ZonedDateTime.now(DateFormats.zone)
        // Both bounds are exclusive, so a broadcast whose start equals the current instant in
        // DateFormats.zone is not live yet. Without both start and end, it is never marked live.
        val isCurrentlyLive = if (start != null && end != null) {
            (start.isBefore(currentDate) && end.isAfter(
                currentDate
            ))
        } else false
        val liveSentence =
            if (isCurrentlyLive) {
                getString(R.string.broadcast_is_live)
            } else ""
        val descriptionLabel = getString(R.string.broadcast_label)
        val formattedTitle =
            getString(R.string.formatted_title_with_quotes, title)
        val formattedBroadcasters = if (broadcasters.isNotBlank())
            getString(R.string.broadcast_broadcasted_by, broadcasters)
        else ""
        val formattedPresenters = if (presenters.isNotBlank())
            getString(R.string.broadcast_presented_by, presenters)
        else ""
        val formattedDate = if (broadcastedOnDate.isNotBlank())
            getString(R.string.broadcast_broadcasted_on, broadcastedOnDate)
        else ""
        // The span needs both hours. With only a start, the date part still appears but no times
        // do.
        val formattedTimespan = if (broadcastedFromHour.isNotBlank()
            && broadCastedToHour.isNotBlank()
        )
            getString(
                R.string.broadcast_broadcasted_from_to,
                broadcastedFromHour, broadCastedToHour
            )
        else ""
        return liveSentence + descriptionLabel + formattedTitle +
                formattedBroadcasters + formattedPresenters +
                formattedDate + formattedTimespan
    }
}

/**
 * The output is the chart position first, then title and artist, then any movement text.
 */
fun Context.buildTrackDescription(
    track: String, artist: String,
    position: Int, previousPosition: Int
): String {
    if (track.isBlank() || artist.isBlank()) {
        return getString(R.string.missing_song)
    } else {
        val songDescription =
            getString(R.string.title_artist_format_with_artist_label, track, artist)
        val chartPosition = getString(R.string.song_top_100_position_label, position.toString())
        var chartMovement = ""
        // A lower number is a higher chart place. For example, position 3 with previous 7 gives
        // the difference "4" and the moved-up text, and position 7 with previous 3 gives "4" and
        // the moved-down text.
        val chartMovementDifference = abs(position - previousPosition).toString()
        // A previous position of 0 means there is no earlier place, so no movement text is added.
        // Equal positions also add nothing.
        if (previousPosition != 0) {
            chartMovement = if (position < previousPosition) {
                getString(R.string.chart_moved_up, chartMovementDifference)
            } else if (position > previousPosition) {
                getString(R.string.chart_moved_down, chartMovementDifference)
            } else ""
        }
        return chartPosition + songDescription + chartMovement
    }
}

/**
 * The type string is prepended as given, and the title is quoted only when the type is not blank.
 * An empty but non-null people list still adds the cast label with an empty join. A non-null
 * supportingText is wrapped even when blank.
 */
fun Context.buildTypedTitle(
    type: String,
    title: String,
    people: List<*>? = null,
    supportingText: String? = null
): String = if (title.isBlank()) {
    getString(R.string.missing_title)
} else {
    val formattedTitle =
        if (type.isNotBlank())
            getString(R.string.formatted_title_with_quotes, title)
        else title
    val participants =
        if (people != null)
            getString(R.string.cast_label, people.joinToString())
        else ""
    val supporting =
        if (supportingText != null)
            getString(R.string.supporting_text_format_with_quotes, supportingText)
        else ""
    type + formattedTitle + participants + supporting
}

/**
 * The result runs in this order: live, new, episode type label, quoted title, broadcasters, date
 * and supporting text.
 */
fun Context.buildEpisodeLabel(
    type: EpisodeType,
    title: String,
    broadcasters: List<Broadcaster>? = null,
    supportingText: String? = "",
    date: ZonedDateTime? = null,
    isNew: Boolean = false,
    isLive: Boolean = false
): String {
    if (title.isBlank()) {
        return getString(R.string.missing_video)
    } else {
        val broadcasters = broadcasters?.toBroadcasterNames().orEmpty()
        // The year is left out for dates within the current year, as decided by isThisYear. Other
        // dates use the year-bearing formatter.
        val dateText = when {
            date == null -> ""
            date.isThisYear -> date.format(DateFormats.shortWeekdayFormatter)
            else -> date.format(DateFormats.shortWeekdayYearFormatter)
        }
        val live = if (isLive) getString(R.string.id_live) else ""
        val isNewLabel = if (isNew) getString(R.string.id_new) else ""
        val formattedBroadcasters = if (broadcasters.isNotBlank())
            getString(R.string.broadcast_broadcasted_by, broadcasters) else ""
        val formattedDate = if (dateText.isNotBlank())
            getString(
                R.string.broadcast_broadcasted_on,
                dateText
            )
        else ""
        // Both null and the default "" skip the supporting text, as does any blank value.
        val formattedSupportingText =
            if (supportingText.isNullOrBlank()) ""
            else getString(
                R.string.supporting_text_format_with_quotes,
                supportingText
            )
        val videoType = getString(type.getEpisodeTypeLabelRes())
        val title = getString(R.string.formatted_title_with_quotes, title)
        return live + isNewLabel + videoType + title +
                formattedBroadcasters + formattedDate + formattedSupportingText
    }
}

fun Context.buildCmsHeadline(type: String?, title: String): String {
    if (title.isBlank()) {
        return getString(R.string.missing_title)
    } else {
        // The type is matched as an exact string. Null or any unlisted value falls back to the
        // generic R.string.id_ label.
        val typeLabel = when (type) {
            "cms_app_headline_app_de_studio" -> R.string.id_app_de_studio
            "cms_app_headline_article" -> R.string.id_article
            "cms_app_headline_chart" -> R.string.id_chart
            "cms_app_headline_custom_url" -> R.string.id_custom_url
            "cms_app_headline_guide" -> R.string.id_guide_
            "cms_app_headline_landing_page" -> R.string.id_landing_page
            "cms_app_headline_news_overview" -> R.string.id_news_overview
            "cms_app_headline_podcast_feed" -> R.string.id_podcast_feed
            "cms_app_headline_podcast_overview" -> R.string.id_podcast_overview
            "cms_app_headline_programme" -> R.string.id_programme
            else -> R.string.id_
        }
        val typeText = getString(R.string.id_promotion_type_info)
        val typeName = getString(typeLabel)
        val formattedTitle = getString(R.string.formatted_title_with_quotes, title)
        return typeText + typeName + formattedTitle
    }
}

/**
 * There is no blank check here. Both values go straight into the format resource.
 */
fun Context.buildTimedText(text: String, time: String): String {
    return getString(R.string.timed_text_label_format, text, time)
}

/**
 * A blank title falls back to the missing cast member name text. The suffix is appended
 * unformatted, and null adds nothing.
 */
fun Context.buildTitleWithSuffix(
    title: String,
    supportingTextSuffix: String?
): String {
    if (title.isBlank()) {
        return getString(R.string.cast_member_name_missing)
    } else {
        val lowerCaps =
            getString(R.string.accessibility_button_label)
        val titleLabel =
            getString(R.string.formatted_title_with_quotes, title)
        val suffix = supportingTextSuffix.orEmpty()
        return lowerCaps + titleLabel + suffix
    }
}

/**
 * The result always starts with the article label. Supporting text uses the plain label format
 * instead of the quoted format that other builders use.
 */
fun Context.buildPresenterTitle(
    title: String,
    supportingText: String?,
    broadcasters: List<Broadcaster>?
): String {
    if (title.isBlank()) {
        return getString(R.string.missing_presenter)
    } else {
        val articleLabel =
            getString(R.string.id_article)
        val title = getString(R.string.formatted_title_with_quotes, title)
        val broadcasters = broadcasters?.toBroadcasterNames().orEmpty()
        val formattedBroadcasters = if (broadcasters.isNotBlank())
            getString(R.string.broadcast_broadcasted_by, broadcasters) else ""
        val supportingText =
            if (supportingText.isNullOrBlank()) ""
            else getString(
                R.string.supporting_text_label_format,
                supportingText
            )
        return articleLabel + title + formattedBroadcasters +
                supportingText
    }
}

fun Context.buildPlayerItemLabel(
    type: PlayerItemType,
    title: String,
    subtitle: String? = null,
    suffix: String? = null,
    isLive: Boolean? = null
): String {
    if (title.isBlank()) {
        return getString(R.string.missing_title)
    } else {
        // isLive has three states: true gives the live text, false gives the channel text, and
        // null adds nothing.
        val isLiveText = if (isLive == true) {
            getString(R.string.id_player_item_is_live)
        } else if (isLive == false) {
            getString(R.string.id_player_item_is_channel)
        } else ""
        // The two classical performance types attach the subtitle with the separator format. Every
        // other type uses the subtitle label format.
        val subtitleText = if (!subtitle.isNullOrBlank()) {
            if (type == PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE
                || type == PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE
            ) {
                getString(R.string.separator_sign, subtitle)
            } else {
                getString(R.string.player_item_with_subtitle_label, subtitle)
            }
        } else ""
        val typeLabel = getString(type.getPlayerItemTypeLabelRes())
        val title = getString(R.string.formatted_title_with_quotes, title)
        val supportingTextSuffix = if (!suffix.isNullOrBlank())
            getString(R.string.supporting_text_format_with_quotes, suffix) else ""
        return isLiveText + typeLabel + title + subtitleText + supportingTextSuffix
    }
}

/**
 * There is no blank check here. All three values go into one format resource.
 */
fun Context.buildStatusLine(
    text: String,
    time: String,
    status: String
): String {
    return getString(R.string.status_line_label, text, time, status)
}

fun Context.buildContactLine(
    category: String?,
    title: String?,
    supportingText: String?,
    value: String?
): String {
    // Both a null and a blank title give the missing cast member name text.
    if (title == null || title.isBlank()) {
        return getString(R.string.missing_cast_member_name)
    } else {
        val category = if (!category.isNullOrBlank())
            getString(R.string.id_category_accompagnied_by, category) else ""
        // The title stays plain and unquoted when no supporting text is present.
        var titleLabel = "" + title
        // When value and supporting text are both present, the result is the separator, quoted
        // title, cast-labelled supporting text and quoted value. With only supporting text, the
        // title and artist format is used. With only a value, the value is dropped and the title
        // stays plain.
        if (!value.isNullOrBlank() && !supportingText.isNullOrBlank()) {
            val title = getString(R.string.formatted_title_with_quotes, title)
            val supporting = getString(R.string.cast_label, supportingText)
            val value = getString(R.string.formatted_value_with_quotes, value)
            titleLabel = getString(R.string.id_speciality_separator) + title +
                    supporting + value
        } else if (!supportingText.isNullOrBlank()) {
            titleLabel = getString(R.string.title_artist_format_with_artist_label, title, supportingText)
        }
        return category + titleLabel
    }
}

/**
 * A null name becomes "" but keeps its separator, so the names A, null and B give "A, , B".
 */
private fun List<Broadcaster>.toBroadcasterNames(): String =
    joinToString(", ") { it.name.orEmpty() }

fun Context.buildPlayerItemTitle(
    type: PlayerItemType,
    title: String,
    broadcasters: List<Broadcaster>? = null,
    supportingText: String? = "",
    isLive: Boolean? = null
): String {
    if (title.isBlank()) {
        return getString(R.string.missing_video)
    } else {
        // Only true adds the live text; false and null both add nothing.
        val isLive = if (isLive == true) {
            getString(R.string.broadcast_is_live)
        } else ""
        val broadcasters = broadcasters?.toBroadcasterNames().orEmpty()
        val formattedBroadcasters = if (broadcasters.isNotBlank())
            getString(R.string.broadcast_broadcasted_by, broadcasters) else ""
        // A blank but non-null supportingText such as "  " is appended as is through orEmpty. Only
        // null gives "".
        val formattedSupportingText =
            if (supportingText.isNullOrBlank()) supportingText.orEmpty()
            else getString(
                R.string.id_description_label_format,
                supportingText
            )
        val contentType = getString(type.getPlayerItemTypeLabelRes())
        val title = getString(R.string.formatted_title_with_quotes, title)
        return isLive + contentType + title + formattedBroadcasters +
                formattedSupportingText
    }
}

/**
 * The result is the podcast feed label, the quoted title, then any broadcasters.
 */
fun Context.buildFeedTitle(
    title: String,
    broadcasters: List<Broadcaster>?
): String {
    if (title.isBlank()) {
        return getString(R.string.missing_podcast)
    } else {
        val broadcasters = broadcasters?.toBroadcasterNames().orEmpty()
        val formattedBroadcasters = if (broadcasters.isNotBlank())
            getString(R.string.broadcast_broadcasted_by, broadcasters) else ""
        val title = getString(R.string.formatted_title_with_quotes, title)
        return getString(R.string.id_podcast_feed) + title +
                formattedBroadcasters
    }
}

fun Context.buildLiveBroadcastLabel(
    title: String,
    broadcasters: List<Broadcaster>? = null,
    presenters: List<RadioPresenter>? = null,
    isLive: Boolean = false,
    isNew: Boolean = false
): String {
    if (title.isBlank()) {
        return getString(R.string.missing_broadcast)
    } else {
        val presenterNames = presenters?.toPresenterNames().orEmpty()
        val broadcasterNames = broadcasters?.toBroadcasterNames().orEmpty()
        // When the broadcast is not live, isNew is ignored. When live, isNew picks the new-live
        // text over the plain live status.
        val label = if (!isLive) {
            ""
        } else if (!isNew) {
            getString(R.string.id_live_status)
        } else {
            getString(R.string.id_new_live)
        }
        val broadcasters = if (broadcasterNames.isNotBlank())
            getString(R.string.broadcast_broadcasted_by, broadcasterNames) else ""
        val presenters = if (presenterNames.isNotBlank())
            getString(R.string.broadcast_presented_by, presenterNames) else ""
        // The programme label always comes before the quoted title, whether or not a live label is
        // present.
        return label + getString(R.string.id_programme) +
                getString(R.string.formatted_title_with_quotes, title) +
                broadcasters + presenters
    }
}

/**
 * Names are joined the same way as broadcasters, so a null name still leaves an empty entry
 * between commas.
 */
private fun List<RadioPresenter>.toPresenterNames(): String =
    joinToString(", ") { it.name.orEmpty() }

fun Context.buildSubscriptionLabel(title: String, isSubscribed: Boolean): String {
    if (title.isBlank()) {
        return getString(R.string.id_missing_label_podcasts)
    } else {
        // A title that is not subscribed gets the subscribe action text, and a subscribed one gets
        // the unsubscribe text. The title fills either format.
        return if (!isSubscribed) {
            getString(
                R.string.id_subscribe_to_podcast_accessibility_action_label,
                title
            )
        } else {
            getString(
                R.string.id_unsubscribe_from_podcast_accessibility_action_label,
                title
            )
        }
    }
}

fun Context.buildSearchFilterLabel(
    type: SearchFilterType?,
    title: String,
    description: String?
): String {
    if (title.isBlank()) {
        return getString(R.string.id_missing_search_filter_label)
    } else {
        // A null type gives no type label and leaves the title unquoted. Quoting happens only when
        // the resolved type label is not blank.
        val filterType = if (type != null)
            getString(type.getSearchFilterLabelRes()) else ""
        val titleText =
            if (filterType.isNotBlank()) getString(
                R.string.formatted_title_with_quotes,
                title
            )
            else title
        val description = if (!description.isNullOrBlank())
            getString(R.string.id_description_label_format, description) else ""
        return filterType + titleText + description
    }
}
