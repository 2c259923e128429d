/*
 * Models analytics interactions as a closed set of event types under one sealed base, where each
 * subtype fixes four nullable strings (section, subsection, category, action) once, in its
 * superclass constructor call. Fixed parts come from the imported Chapter and Click values, and
 * variable parts come from constructor arguments such as titles, types, slugs or booleans. These
 * arguments are either passed through as they are or joined with hyphens by string templates.
 * Events that take no arguments are data objects, so one shared instance serves every use, while
 * events with arguments are ordinary classes built anew each time. Code that logs an event reads
 * only the four properties, and because the base is sealed, a when over AnalyticsEvent can be
 * checked for exhaustiveness.
 */
package analytics

import nl.obleria.npo.domain.model.Chapter
import nl.obleria.npo.domain.model.Click

/**
 * All four properties are read-only and default to null, so a subtype sets only the ones it names
 * and the rest stay null; the in-app review events, for example, leave subsection null. The
 * plain-class subtypes declare no equals, so two events built from the same arguments compare by
 * reference. The data objects compare equal by type and print their own names. Subtype constructor
 * parameters are not declared as properties, so only the composed strings outlive construction.
 */
sealed class AnalyticsEvent(
    val section: String? = null,
    val subsection: String? = null,
    val category: String? = null,
    val action: String? = null,
) {

    // Shows
    data object ClearDateFilterEvent : AnalyticsEvent(
        section = Chapter.BROADCAST_ITEMS.value,
        subsection = Chapter.DATE_FILTER.value,
        action = Chapter.CLEAR_FILTER.value,
    )

    /**
     * The caller's title becomes the action verbatim under the date-filter subsection. An empty
     * title gives an empty action, not null.
     */
    class BroadcastItemsTitleEvent(title: String) : AnalyticsEvent(
        section = Chapter.BROADCAST_ITEMS.value,
        subsection = Chapter.DATE_FILTER.value,
        action = title,
    )

    /**
     * The subsection joins parentTitle, the Click.BROADCAST_ITEM value and title with hyphens:
     * parentTitle "Morning" and title "Item 3" give "Morning-<that value>-Item 3". Nothing escapes
     * hyphens inside the titles, so they pass into the joined string unchanged.
     * BroadcastItemPlayEvent builds the same subsection, so the two differ only in action.
     */
    class BroadcastItemPauseEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.BROADCAST_ITEMS.value,
        subsection = "$parentTitle-${Click.BROADCAST_ITEM.value}-$title",
        action = Click.CARD_PAUSE.value,
    )

    /**
     * For identical titles this builds the same subsection as the pause event above, so a play and
     * a pause on one card differ only in action.
     */
    class BroadcastItemPlayEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.BROADCAST_ITEMS.value,
        subsection = "$parentTitle-${Click.BROADCAST_ITEM.value}-$title",
        action = Click.CARD_PLAY.value,
    )

    /**
     * Puts the title into action under the program-filter subsection. BroadcastItemsTitleEvent
     * uses the same shape but with the date-filter subsection.
     */
    class BroadcastItemDrasaRiaEvent(title: String) : AnalyticsEvent(
        section = Chapter.BROADCAST_ITEMS.value,
        subsection = Chapter.PROGRAM_FILTER.value,
        action = title,
    )

    // Chart
    class ChartFilterAllEvent(chart: String) : AnalyticsEvent(
        section = chart,
        subsection = Chapter.CHART.value,
        action = Chapter.FILTER_ALL.value,
    )

    /**
     * The section is the chart name supplied by the caller rather than a Chapter value, so each
     * chart yields its own section string while the subsection stays fixed.
     */
    class ChartNotificationsEnabledEvent(chart: String) : AnalyticsEvent(
        section = chart,
        subsection = Chapter.CHART.value,
        action = Chapter.FILTER_NOTIFICATIONS_ENABLED.value,
    )

    /**
     * The action joins artist and track with a single hyphen, so artist "A" and track "B" give
     * "A-B". The chart name fills the section, as in the other chart events.
     */
    class ChartTrackEvent(artist: String, track: String, chart: String) : AnalyticsEvent(
        section = chart,
        subsection = Chapter.CHART.value,
        action = "$artist-$track",
    )

    // Notification
    class NotificationTrackEvent(artist: String, track: String, chart: String) :
        AnalyticsEvent(
            section = chart,
            subsection = Chapter.NOTIFICATION.value,
            action = "$artist-$track",
        )

    // Concerts
    class ConcertCardDownloadEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.CONCERTS.value,
        subsection = "$parentTitle-${Click.PERFORMANCE.value}-$title",
        action = Click.CARD_DOWNLOAD.value,
    )

    /**
     * The concert card events share one subsection pattern: parentTitle, the Click.PERFORMANCE
     * value and title joined by hyphens. They differ only in their action, so changing the pattern
     * in one of them would split events for the same card across different subsection strings.
     */
    class ConcertCardMenuEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.CONCERTS.value,
        subsection = "$parentTitle-${Click.PERFORMANCE.value}-$title",
        action = Click.CARD_MENU.value,
    )

    /**
     * Pause on a concert card; the subsection is built exactly as in ConcertCardMenuEvent.
     */
    class ConcertCardPauseEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.CONCERTS.value,
        subsection = "$parentTitle-${Click.PERFORMANCE.value}-$title",
        action = Click.CARD_PAUSE.value,
    )

    /**
     * Play counterpart of the pause event above; it gives the same subsection for the same titles.
     */
    class ConcertCardPlayEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.CONCERTS.value,
        subsection = "$parentTitle-${Click.PERFORMANCE.value}-$title",
        action = Click.CARD_PLAY.value,
    )

    /**
     * Add-to-queue on a concert card, using the card action Click.CARD_ADD_TO_QUEUE rather than
     * Click.ADD_TO_QUEUE.
     */
    class ConcertCardAddToQueueEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.CONCERTS.value,
        subsection = "$parentTitle-${Click.PERFORMANCE.value}-$title",
        action = Click.CARD_ADD_TO_QUEUE.value,
    )

    /**
     * The concert title alone is the subsection here, with no parent title or Click marker, unlike
     * the card events above.
     */
    class ConcertFavoriteEvent(title: String) : AnalyticsEvent(
        section = Chapter.CONCERTS.value,
        subsection = title,
        action = Click.FAVORITE.value,
    )

    /**
     * The subsection is the fixed Chapter.FILTERING value and the title is the action. This
     * reverses ConcertFavoriteEvent, where the title is the subsection.
     */
    class ConcertFilteringEvent(title: String) : AnalyticsEvent(
        section = Chapter.CONCERTS.value,
        subsection = Chapter.FILTERING.value,
        action = title,
    )

    /**
     * The info block uses the same performance-based subsection as the card events, with
     * Click.INFO_BLOCK as the action.
     */
    class ConcertInfoBlockEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.CONCERTS.value,
        subsection = "$parentTitle-${Click.PERFORMANCE.value}-$title",
        action = Click.INFO_BLOCK.value,
    )

    /**
     * The title is the subsection and Click.PLAY_BUTTON_ALL is the action.
     */
    class ConcertPlayAllEvent(title: String) : AnalyticsEvent(
        section = Chapter.CONCERTS.value,
        subsection = title,
        action = Click.PLAY_BUTTON_ALL.value,
    )

    /**
     * Same shape as the favourite and play-all events, differing only in the read-more action.
     */
    class ConcertReadMoreEvent(title: String) : AnalyticsEvent(
        section = Chapter.CONCERTS.value,
        subsection = title,
        action = Click.READ_MORE.value,
    )

    /**
     * The title is the subsection and the share click is the action.
     */
    class ConcertShareEvent(title: String) : AnalyticsEvent(
        section = Chapter.CONCERTS.value,
        subsection = title,
        action = Click.SHARE.value,
    )

    /**
     * Like the filtering event: the title goes into action under the fixed sort subsection.
     */
    class ConcertSortEvent(title: String) : AnalyticsEvent(
        section = Chapter.CONCERTS.value,
        subsection = Chapter.SORT.value,
        action = title,
    )

    // Download
    class DownloadsEvent(title: String, parentTitle: String, type: String) : AnalyticsEvent(
        section = Chapter.DOWNLOADS.value,
        subsection = parentTitle,
        action = "$type-$title",
    )

    /**
     * The section comes from the type argument rather than from Chapter.DOWNLOADS as in
     * DownloadsEvent. The subsection joins parentTitle, itemType and title, so "Show", "episode"
     * and "Part 1" give "Show-episode-Part 1". The braces around title in the template do not
     * change the result.
     */
    class DownloadEvent(
        title: String,
        parentTitle: String,
        type: String,
        itemType: String
    ) : AnalyticsEvent(
        section = type,
        subsection = "$parentTitle-$itemType-${title}",
        action = Click.DOWNLOAD.value,
    )

    // Downloads
    class GoToDownloadEvent(
        title: String,
        parentTitle: String,
        type: String,
        itemType: String
    ) : AnalyticsEvent(
        section = type,
        subsection = "$parentTitle-$itemType-$title",
        action = "${Click.GO_TO.value}-$type",
    )

    /**
     * From here through ShareDownloadEvent, the download-row events take the same four arguments
     * and build section and subsection the same way as DownloadEvent; only the action differs.
     */
    class PauseDownloadEvent(
        title: String,
        parentTitle: String,
        type: String,
        itemType: String
    ) : AnalyticsEvent(
        section = type,
        subsection = "$parentTitle-$itemType-$title",
        action = Click.PAUSE.value,
    )

    /**
     * Uses Click.PLAY, while PlayButtonDownloadEvent below uses Click.PLAY_BUTTON. With identical
     * arguments, the action is the only thing that tells the two apart.
     */
    class PlayDownloadEvent(
        title: String,
        parentTitle: String,
        type: String,
        itemType: String
    ) : AnalyticsEvent(
        section = type,
        subsection = "$parentTitle-$itemType-$title",
        action = Click.PLAY.value,
    )

    /**
     * Same section and subsection as the other download-row events, with the play-button click as
     * the action.
     */
    class PlayButtonDownloadEvent(
        title: String,
        parentTitle: String,
        type: String,
        itemType: String
    ) : AnalyticsEvent(
        section = type,
        subsection = "$parentTitle-$itemType-$title",
        action = Click.PLAY_BUTTON.value,
    )

    /**
     * Add-to-queue from a download row uses Click.ADD_TO_QUEUE, not the CARD_ADD_TO_QUEUE value
     * used by the concert, playlist, podcast and program cards.
     */
    class AddToQueueDownloadEvent(
        title: String,
        parentTitle: String,
        type: String,
        itemType: String
    ) : AnalyticsEvent(
        section = type,
        subsection = "$parentTitle-$itemType-$title",
        action = Click.ADD_TO_QUEUE.value,
    )

    /**
     * Mark-as-played from a download row; section and subsection follow the shared download
     * pattern.
     */
    class MarkAsPlayedDownloadEvent(
        title: String,
        parentTitle: String,
        type: String,
        itemType: String
    ) : AnalyticsEvent(
        section = type,
        subsection = "$parentTitle-$itemType-$title",
        action = Click.MARK_AS_PLAYED.value,
    )

    /**
     * Share from a download row, with the same share action that the concert, playlist and podcast
     * share events use.
     */
    class ShareDownloadEvent(
        title: String,
        parentTitle: String,
        type: String,
        itemType: String
    ) : AnalyticsEvent(
        section = type,
        subsection = "$parentTitle-$itemType-$title",
        action = Click.SHARE.value,
    )

    // Guide
    class GuideBroadcastCardEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.GUIDE.value,
        subsection = "$parentTitle-${Click.BROADCAST.value}-$title",
        action = Click.CARD.value,
    )

    /**
     * The title is the action under the fixed filtering subsection, matching the filtering events
     * of the concerts, podcasts, played tracks and search sections.
     */
    class GuideFilteringEvent(title: String) : AnalyticsEvent(
        section = Chapter.GUIDE.value,
        subsection = Chapter.FILTERING.value,
        action = title,
    )

    /**
     * The guide events share the subsection parentTitle, Click.BROADCAST value and title, joined
     * by hyphens; here the action marks on-demand audio.
     */
    class GuideOndemandAudioEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.GUIDE.value,
        subsection = "$parentTitle-${Click.BROADCAST.value}-$title",
        action = Click.ONDEMAND_AUDIO.value,
    )

    /**
     * Same subsection as the other guide broadcast events; the action records playback of live
     * audio from the start.
     */
    class GuideLiveAudioFromStartEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.GUIDE.value,
        subsection = "$parentTitle-${Click.BROADCAST.value}-$title",
        action = Click.LIVE_AUDIO_FROM_START.value,
    )

    /**
     * Identical to the from-start event above apart from the action, so the two are told apart
     * only by Click.LIVE_AUDIO versus Click.LIVE_AUDIO_FROM_START.
     */
    class GuideLiveAudioEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.GUIDE.value,
        subsection = "$parentTitle-${Click.BROADCAST.value}-$title",
        action = Click.LIVE_AUDIO.value,
    )

    // Home
    data object HomeNewBroadcastItemsSeeAllEvent : AnalyticsEvent(
        section = Chapter.HOME_NEW_BROADCAST_ITEMS.value,
        subsection = Chapter.BROADCAST_ITEMS.value,
        action = Click.SEE_ALL.value,
    )

    /**
     * The see-all events take no arguments and so are data objects. Each pairs a home-row section
     * with the matching content chapter as its subsection.
     */
    data object HomeConcertsSeeAllEvent : AnalyticsEvent(
        section = Chapter.HOME_CONCERTS.value,
        subsection = Chapter.CONCERTS.value,
        action = Click.SEE_ALL.value,
    )

    /**
     * See-all for the home news row, with the news chapter as the subsection.
     */
    data object HomeNewsSeeAllEvent : AnalyticsEvent(
        section = Chapter.HOME_NEWS.value,
        subsection = Chapter.NEWS.value,
        action = Click.SEE_ALL.value,
    )

    /**
     * See-all for the home playlists row.
     */
    data object HomePlaylistsSeeAllEvent : AnalyticsEvent(
        section = Chapter.HOME_PLAYLISTS.value,
        subsection = Chapter.PLAYLISTS.value,
        action = Click.SEE_ALL.value,
    )

    /**
     * See-all for the home podcasts row.
     */
    data object HomePodcastsSeeAllEvent : AnalyticsEvent(
        section = Chapter.HOME_PODCASTS.value,
        subsection = Chapter.PODCASTS.value,
        action = Click.SEE_ALL.value,
    )

    /**
     * See-all for the home programs row.
     */
    data object HomeProgramsSeeAllEvent : AnalyticsEvent(
        section = Chapter.HOME_PROGRAMS.value,
        subsection = Chapter.PROGRAMS.value,
        action = Click.SEE_ALL.value,
    )

    /**
     * Uses the same subsection pattern as BroadcastItemPauseEvent but under the
     * HOME_NEW_BROADCAST_ITEMS section. For the same titles, the section alone separates home
     * cards from the broadcast items screen.
     */
    class HomeNewBroadcastItemPauseEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.HOME_NEW_BROADCAST_ITEMS.value,
        subsection = "$parentTitle-${Click.BROADCAST_ITEM.value}-$title",
        action = Click.CARD_PAUSE.value,
    )

    /**
     * Play counterpart of the pause event above, with the same subsection for the same titles.
     */
    class HomeNewBroadcastItemPlayEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.HOME_NEW_BROADCAST_ITEMS.value,
        subsection = "$parentTitle-${Click.BROADCAST_ITEM.value}-$title",
        action = Click.CARD_PLAY.value,
    )

    /**
     * The concert title is the subsection and navigation is the action.
     */
    class HomeConcertsNavigateEvent(title: String) : AnalyticsEvent(
        section = Chapter.HOME_CONCERTS.value,
        subsection = title,
        action = Click.NAVIGATE.value,
    )

    /**
     * The subsection is "$type-$title" with the type first and no Click marker in between, so type
     * "podcast" and title "Ep 2" give "podcast-Ep 2".
     */
    class HomeContinueListeningPauseEvent(title: String, type: String) : AnalyticsEvent(
        section = Chapter.HOME_CONTINUE_LISTENING.value,
        subsection = "$type-$title",
        action = Click.CARD_PAUSE.value,
    )

    /**
     * Play counterpart of the continue-listening pause event, with the same type-title subsection.
     */
    class HomeContinueListeningPlayEvent(title: String, type: String) : AnalyticsEvent(
        section = Chapter.HOME_CONTINUE_LISTENING.value,
        subsection = "$type-$title",
        action = Click.CARD_PLAY.value,
    )

    /**
     * Same type-title subsection format as continue listening, under the home events section with
     * a navigate action.
     */
    class HomeEventsNavigateEvent(title: String, type: String) : AnalyticsEvent(
        section = Chapter.HOME_EVENTS.value,
        subsection = "$type-$title",
        action = Click.NAVIGATE.value,
    )

    /**
     * A single title argument as the subsection, with a navigate action.
     */
    class HomeFeaturedPodcastsNavigateEvent(title: String) : AnalyticsEvent(
        section = Chapter.HOME_FEATURED_PODCASTS.value,
        subsection = title,
        action = Click.NAVIGATE.value,
    )

    /**
     * isNotBlank is false for "" and for whitespace-only strings, so title "  " with type "news"
     * gives subsection "news", while title "Top" gives "news-Top". This is the only event here
     * that checks its title before joining.
     */
    class HomeHeadlinesNavigateEvent(title: String, type: String) : AnalyticsEvent(
        section = Chapter.HOME_HEADLINES.value,
        subsection = if (title.isNotBlank()) "$type-$title" else type,
        action = Click.NAVIGATE.value,
    )

    /**
     * Every field is fixed, so a single data object instance serves every live-audio play from
     * home.
     */
    data object HomeLiveAudioPlayEvent : AnalyticsEvent(
        section = Chapter.HOME.value,
        subsection = Chapter.LIVE_AUDIO.value,
        action = Click.PLAY.value,
    )

    /**
     * Mirrors the live-audio event above, with the live-video chapter as the subsection.
     */
    data object HomeLiveVideoPlayEvent : AnalyticsEvent(
        section = Chapter.HOME.value,
        subsection = Chapter.LIVE_VIDEO.value,
        action = Click.PLAY.value,
    )

    /**
     * The news title is the subsection under the home news section.
     */
    class HomeNewsNavigateEvent(title: String) : AnalyticsEvent(
        section = Chapter.HOME_NEWS.value,
        subsection = title,
        action = Click.NAVIGATE.value,
    )

    /**
     * Allowed and not-allowed share section and subsection and differ only in the Click value used
     * as the action.
     */
    data object HomeNotificationsAllowedEvent : AnalyticsEvent(
        section = Chapter.HOME.value,
        subsection = Chapter.NOTIFICATIONS.value,
        action = Click.ALLOWED.value,
    )

    /**
     * Counterpart of the allowed event above.
     */
    data object HomeNotificationsNotAllowedEvent : AnalyticsEvent(
        section = Chapter.HOME.value,
        subsection = Chapter.NOTIFICATIONS.value,
        action = Click.NOT_ALLOWED.value,
    )

    /**
     * Fixed navigation to played tracks from home.
     */
    data object HomePlayedTracksNavigateEvent : AnalyticsEvent(
        section = Chapter.HOME.value,
        subsection = Chapter.PLAYED_TRACKS.value,
        action = Click.NAVIGATE.value,
    )

    /**
     * The playlist title is the subsection under the home playlists section.
     */
    class HomePlaylistsNavigateEvent(title: String) : AnalyticsEvent(
        section = Chapter.HOME_PLAYLISTS.value,
        subsection = title,
        action = Click.NAVIGATE.value,
    )

    /**
     * The podcast title is the subsection under the home podcasts section.
     */
    class HomePodcastsNavigateEvent(title: String) : AnalyticsEvent(
        section = Chapter.HOME_PODCASTS.value,
        subsection = title,
        action = Click.NAVIGATE.value,
    )

    /**
     * Uses the Click.EPISODE marker between parentTitle and title, so parent "Cast" and title "Ep
     * 5" give "Cast-<that value>-Ep 5".
     */
    class HomeNewEpisodePauseEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.HOME_NEW_EPISODES.value,
        subsection = "$parentTitle-${Click.EPISODE.value}-$title",
        action = Click.CARD_PAUSE.value,
    )

    /**
     * Play counterpart of the new-episode pause event, with the same subsection.
     */
    class HomeNewEpisodePlayEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.HOME_NEW_EPISODES.value,
        subsection = "$parentTitle-${Click.EPISODE.value}-$title",
        action = Click.CARD_PLAY.value,
    )

    /**
     * The program title is the subsection under the home programs section.
     */
    class HomeProgramsNavigateEvent(title: String) : AnalyticsEvent(
        section = Chapter.HOME_PROGRAMS.value,
        subsection = title,
        action = Click.NAVIGATE.value,
    )

    /**
     * The subsection is Chapter.HOME_RADIO_NEWS and the action is Click.PLAY, under the plain home
     * section.
     */
    data object HomeNorvaRexPlayEvent : AnalyticsEvent(
        section = Chapter.HOME.value,
        subsection = Chapter.HOME_RADIO_NEWS.value,
        action = Click.PLAY.value,
    )

    /**
     * Removing a continue-listening item keeps the same type-title subsection as play and pause
     * there, so all three line up for one item.
     */
    class HomeContinueListeningRemoveEvent(title: String, type: String) : AnalyticsEvent(
        section = Chapter.HOME_CONTINUE_LISTENING.value,
        subsection = "$type-$title",
        action = Click.REMOVE_ITEM.value,
    )

    /**
     * A generic home play that uses the raw title as the subsection, with no type prefix.
     */
    class HomePlayEvent(title: String) : AnalyticsEvent(
        section = Chapter.HOME.value,
        subsection = title,
        action = Click.PLAY.value,
    )

    // In-app review
    data object InAppReviewNegativeEvent : AnalyticsEvent(
        section = Chapter.IN_APP_REVIEW.value,
        action = Click.NEGATIVE_BUTTON.value,
    )

    /**
     * The in-app review events pass no subsection, so it stays null; only section and action carry
     * values.
     */
    data object InAppReviewPositiveEvent : AnalyticsEvent(
        section = Chapter.IN_APP_REVIEW.value,
        action = Click.POSITIVE_BUTTON.value,
    )

    /**
     * Same shape as the other in-app review events: section plus a button action.
     */
    data object InAppReviewSendFeedbackEvent : AnalyticsEvent(
        section = Chapter.IN_APP_REVIEW.value,
        action = Click.SEND_FEEDBACK_BUTTON.value,
    )

    /**
     * Section plus the write-review button action, with no subsection.
     */
    data object InAppReviewWriteEvent : AnalyticsEvent(
        section = Chapter.IN_APP_REVIEW.value,
        action = Click.WRITE_REVIEW_BUTTON.value,
    )

    /**
     * The live player events that omit subsection leave it null. The more-information events
     * further down set it.
     */
    data object LivePlayerCastingEvent : AnalyticsEvent(
        section = Chapter.LIVE_PLAYER.value,
        action = Click.CASTING.value,
    )

    /**
     * Live player event with no subsection and the live-audio click as the action.
     */
    data object LivePlayerLiveAudioEvent : AnalyticsEvent(
        section = Chapter.LIVE_PLAYER.value,
        action = Click.LIVE_AUDIO.value,
    )

    /**
     * Counterpart of the live-audio event above, with the live-video click as the action.
     */
    data object LivePlayerLiveVideoEvent : AnalyticsEvent(
        section = Chapter.LIVE_PLAYER.value,
        action = Click.LIVE_VIDEO.value,
    )

    /**
     * Live player event with a null subsection and the messenger click as the action.
     */
    data object LivePlayerMessengerEvent : AnalyticsEvent(
        section = Chapter.LIVE_PLAYER.value,
        action = Click.MESSENGER.value,
    )

    // Live player
    data object LivePlayerMoreInfoButtonEvent : AnalyticsEvent(
        section = Chapter.LIVE_PLAYER.value,
        subsection = Chapter.MORE_INFORMATION.value,
        action = Click.BUTTON.value,
    )

    /**
     * The more-information events share section and subsection and record only which element was
     * clicked, through the action.
     */
    data object LivePlayerMoreInfoImageEvent : AnalyticsEvent(
        section = Chapter.LIVE_PLAYER.value,
        subsection = Chapter.MORE_INFORMATION.value,
        action = Click.IMAGE.value,
    )

    /**
     * Third more-information variant, with the title click as the action.
     */
    data object LivePlayerMoreInfoTitleEvent : AnalyticsEvent(
        section = Chapter.LIVE_PLAYER.value,
        subsection = Chapter.MORE_INFORMATION.value,
        action = Click.TITLE.value,
    )

    /**
     * No subsection is set; the played-tracks click is the action.
     */
    data object LivePlayerPlayedTracksEvent : AnalyticsEvent(
        section = Chapter.LIVE_PLAYER.value,
        action = Click.PLAYED_TRACKS.value,
    )

    /**
     * The subsection is Chapter.ONDEMAND and the action is Click.RADIO_NEWS, under the live player
     * section.
     */
    data object LivePlayerNorvaRexEvent : AnalyticsEvent(
        section = Chapter.LIVE_PLAYER.value,
        subsection = Chapter.ONDEMAND.value,
        action = Click.RADIO_NEWS.value,
    )

    /**
     * The caller's channel string is the action under the theme-channel subsection, so each
     * channel yields a different action.
     */
    class LivePlayerThemeChannelEvent(channel: String) : AnalyticsEvent(
        section = Chapter.LIVE_PLAYER.value,
        subsection = Chapter.THEME_CHANNEL.value,
        action = channel,
    )

    // Maintenance
    class MaintenanceCloseEvent(title: String) : AnalyticsEvent(
        section = Chapter.MAINTENANCE_MESSAGE.value,
        subsection = title,
        action = Click.CLOSE_BUTTON.value,
    )

    /**
     * Differs from MaintenanceCloseEvent only in action. Both use the message title as the
     * subsection.
     */
    class MaintenanceReadMoreLinkEvent(title: String) : AnalyticsEvent(
        section = Chapter.MAINTENANCE_MESSAGE.value,
        subsection = title,
        action = Click.READ_MORE_LINK.value,
    )

    // Messenger
    data object MessengerRemoveProfileEvent : AnalyticsEvent(
        section = Chapter.MESSENGER.value,
        action = Click.REMOVE_PROFILE.value,
    )

    // Mini player
    data object MiniPlayerCollapseLivePlayerEvent : AnalyticsEvent(
        section = Chapter.MINIPLAYER.value,
        action = Click.COLLAPSE_LIVE_PLAYER.value,
    )

    /**
     * None of the mini-player events sets a subsection, so each carries only section and action.
     */
    data object MiniPlayerCollapseOndemandEvent : AnalyticsEvent(
        section = Chapter.MINIPLAYER.value,
        action = Click.COLLAPSE_ONDEMAND_PLAYER.value,
    )

    /**
     * Mini-player pause of on-demand audio, with section and action only.
     */
    data object MiniPlayerPauseOndemandEvent : AnalyticsEvent(
        section = Chapter.MINIPLAYER.value,
        action = Click.PAUSE_ONDEMAND_AUDIO.value,
    )

    /**
     * Mini-player live-audio click.
     */
    data object MiniPlayerLiveAudioEvent : AnalyticsEvent(
        section = Chapter.MINIPLAYER.value,
        action = Click.LIVE_AUDIO.value,
    )

    /**
     * Mini-player on-demand audio click.
     */
    data object MiniPlayerOndemandAudioEvent : AnalyticsEvent(
        section = Chapter.MINIPLAYER.value,
        action = Click.ONDEMAND_AUDIO.value,
    )

    /**
     * Mini-player stop of live audio, with section and action only.
     */
    data object MiniPlayerStopLiveAudioEvent : AnalyticsEvent(
        section = Chapter.MINIPLAYER.value,
        action = Click.STOP_LIVE_AUDIO.value,
    )

    // Menu
    data object MenuUpdateNavigateEvent : AnalyticsEvent(
        section = Chapter.MENU.value,
        subsection = Chapter.UPDATE_MESSAGE.value,
        action = Click.NAVIGATE.value,
    )

    // Radio stations
    class RadioStationsChannelEvent(currentChannelSlug: String, newChannelSlug: String) : AnalyticsEvent(
        section = Chapter.RADIO_STATIONS.value,
        subsection = currentChannelSlug,
        action = newChannelSlug,
    )

    // Notifications
    class NotificationInteractionEvent(title: String) : AnalyticsEvent(
        section = Chapter.NOTIFICATIONS.value,
        subsection = title,
        action = Click.NOTIFICATION_INTERACTION.value,
    )

    // Ondemand player

    class OndemandPlayerAddToQueueEvent(title: String, type: String) : AnalyticsEvent(
        section = Chapter.ONDEMAND_PLAYER.value,
        subsection = "$type-$title",
        action = Click.ADD_TO_QUEUE.value,
    )

    /**
     * Casting in the on-demand player has no subsection, unlike the title-based on-demand player
     * events that use "$type-$title".
     */
    data object OndemandPlayerCastingEvent : AnalyticsEvent(
        section = Chapter.ONDEMAND_PLAYER.value,
        action = Click.CASTING.value,
    )

    /**
     * The download action with the same type-title subsection as the other on-demand player item
     * events.
     */
    class OndemandPlayerDownloadEvent(title: String, type: String) : AnalyticsEvent(
        section = Chapter.ONDEMAND_PLAYER.value,
        subsection = "$type-$title",
        action = Click.DOWNLOAD.value,
    )

    /**
     * Favourite in the on-demand player, with the same type-title subsection.
     */
    class OndemandPlayerFavoriteEvent(title: String, type: String) : AnalyticsEvent(
        section = Chapter.ONDEMAND_PLAYER.value,
        subsection = "$type-$title",
        action = Click.FAVORITE.value,
    )

    /**
     * The type appears twice: in the subsection "$type-$title" and in the action, the GO_TO value
     * followed by "-$type". Type "podcast" therefore makes the action end in "-podcast".
     */
    class OndemandPlayerGoToEvent(title: String, type: String) : AnalyticsEvent(
        section = Chapter.ONDEMAND_PLAYER.value,
        subsection = "$type-$title",
        action = "${Click.GO_TO.value}-$type",
    )

    /**
     * A fixed live-audio click from the on-demand player, with no subsection.
     */
    data object OndemandPlayerLiveAudioEvent : AnalyticsEvent(
        section = Chapter.ONDEMAND_PLAYER.value,
        action = Click.LIVE_AUDIO.value,
    )

    /**
     * Same three-way more-information split as the live player, but under the on-demand player
     * section.
     */
    data object OndemandPlayerMoreInfoButtonEvent : AnalyticsEvent(
        section = Chapter.ONDEMAND_PLAYER.value,
        subsection = Chapter.MORE_INFORMATION.value,
        action = Click.BUTTON.value,
    )

    /**
     * Image click in the on-demand player's more-information block.
     */
    data object OndemandPlayerMoreInfoImageEvent : AnalyticsEvent(
        section = Chapter.ONDEMAND_PLAYER.value,
        subsection = Chapter.MORE_INFORMATION.value,
        action = Click.IMAGE.value,
    )

    /**
     * Title click in the on-demand player's more-information block.
     */
    data object OndemandPlayerMoreInfoTitleEvent : AnalyticsEvent(
        section = Chapter.ONDEMAND_PLAYER.value,
        subsection = Chapter.MORE_INFORMATION.value,
        action = Click.TITLE.value,
    )

    /**
     * The action is the SPEED value, a hyphen and the caller's string, so "1.5" gives "<SPEED
     * value>-1.5". The speed arrives as a string, so its formatting is set by the caller.
     */
    class OndemandPlayerSpeedEvent(speed: String) : AnalyticsEvent(
        section = Chapter.ONDEMAND_PLAYER.value,
        subsection = Chapter.PLAYBACK_SPEED.value,
        action = "${Click.SPEED.value}-$speed",
    )

    /**
     * Share from the on-demand player, using the shared type-title subsection.
     */
    class OndemandPlayerShareEvent(title: String, type: String) : AnalyticsEvent(
        section = Chapter.ONDEMAND_PLAYER.value,
        subsection = "$type-$title",
        action = Click.SHARE.value,
    )

    // Played tracks
    class PlayedTracksSongInfoEvent(title: String) : AnalyticsEvent(
        section = Chapter.PLAYED_TRACKS.value,
        subsection = title,
        action = Click.SONG_INFORMATION.value,
    )

    /**
     * The title is the action under the filtering subsection of played tracks.
     */
    class PlayedTracksFilteringEvent(title: String) : AnalyticsEvent(
        section = Chapter.PLAYED_TRACKS.value,
        subsection = Chapter.FILTERING.value,
        action = title,
    )

    // Player

    class PlayerSleepTimerEvent(value: String) : AnalyticsEvent(
        section = Chapter.PLAYER.value,
        subsection = Chapter.SLEEP_TIMER.value,
        action = "${Click.SLEEP_TIMER.value}-$value",
    )

    // Playlists
    class PlaylistsPerformanceDownloadEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PLAYLISTS.value,
        subsection = "$parentTitle-${Click.PERFORMANCE.value}-$title",
        action = Click.CARD_DOWNLOAD.value,
    )

    /**
     * The playlist performance events repeat the concert card pattern (parentTitle, PERFORMANCE
     * marker, title) under the playlists section.
     */
    class PlaylistsPerformanceMenuEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PLAYLISTS.value,
        subsection = "$parentTitle-${Click.PERFORMANCE.value}-$title",
        action = Click.CARD_MENU.value,
    )

    /**
     * Pause on a playlist performance card; the subsection is as in the menu event above.
     */
    class PlaylistsPerformancePauseEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PLAYLISTS.value,
        subsection = "$parentTitle-${Click.PERFORMANCE.value}-$title",
        action = Click.CARD_PAUSE.value,
    )

    /**
     * Play on a playlist performance card, with the same subsection as the pause event for the
     * same titles.
     */
    class PlaylistsPerformancePlayEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PLAYLISTS.value,
        subsection = "$parentTitle-${Click.PERFORMANCE.value}-$title",
        action = Click.CARD_PLAY.value,
    )

    /**
     * Add-to-queue on a playlist performance card, using the card-level action value.
     */
    class PlaylistsPerformanceAddToQueueEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PLAYLISTS.value,
        subsection = "$parentTitle-${Click.PERFORMANCE.value}-$title",
        action = Click.CARD_ADD_TO_QUEUE.value,
    )

    /**
     * The playlist title alone is the subsection for a favourite.
     */
    class PlaylistsFavoriteEvent(title: String) : AnalyticsEvent(
        section = Chapter.PLAYLISTS.value,
        subsection = title,
        action = Click.FAVORITE.value,
    )

    /**
     * Info block in a playlist, using the performance-based subsection.
     */
    class PlaylistsInfoBlockEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PLAYLISTS.value,
        subsection = "$parentTitle-${Click.PERFORMANCE.value}-$title",
        action = Click.INFO_BLOCK.value,
    )

    /**
     * Play-all for a playlist, with the title as the subsection.
     */
    class PlaylistsPlayAllEvent(title: String) : AnalyticsEvent(
        section = Chapter.PLAYLISTS.value,
        subsection = title,
        action = Click.PLAY_BUTTON_ALL.value,
    )

    /**
     * Read-more for a playlist, with the title as the subsection.
     */
    class PlaylistsReadMoreEvent(title: String) : AnalyticsEvent(
        section = Chapter.PLAYLISTS.value,
        subsection = title,
        action = Click.READ_MORE.value,
    )

    /**
     * Share for a playlist, with the title as the subsection.
     */
    class PlaylistsShareEvent(title: String) : AnalyticsEvent(
        section = Chapter.PLAYLISTS.value,
        subsection = title,
        action = Click.SHARE.value,
    )

    /**
     * The sort option title is the action under the fixed sort subsection.
     */
    class PlaylistsSortEvent(title: String) : AnalyticsEvent(
        section = Chapter.PLAYLISTS.value,
        subsection = Chapter.SORT.value,
        action = title,
    )

    // Podcasts
    class PodcastsFavoriteEvent(title: String) : AnalyticsEvent(
        section = Chapter.PODCASTS.value,
        subsection = title,
        action = Click.FAVORITE.value,
    )

    /**
     * Read-more for a podcast, with the title as the subsection.
     */
    class PodcastsReadMoreEvent(title: String) : AnalyticsEvent(
        section = Chapter.PODCASTS.value,
        subsection = title,
        action = Click.READ_MORE.value,
    )

    /**
     * The SORT value is prefixed to the title in the subsection, for example "<SORT value>-Show",
     * and sortOption is the action. This differs from PodcastsSortEvent, where the subsection is
     * SORT alone and the title is the action.
     */
    class PodcastsSortOptionEvent(title: String, sortOption: String) : AnalyticsEvent(
        section = Chapter.PODCASTS.value,
        subsection = "${Chapter.SORT.value}-$title",
        action = sortOption,
    )

    // Podcasts episode
    class PodcastsEpisodeCardEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PODCASTS.value,
        subsection = "$parentTitle-${Click.EPISODE.value}-$title",
        action = Click.CARD.value,
    )

    /**
     * The podcast episode events share the parentTitle, EPISODE marker and title subsection,
     * varying only in the card action.
     */
    class PodcastsEpisodeDownloadEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PODCASTS.value,
        subsection = "$parentTitle-${Click.EPISODE.value}-$title",
        action = Click.CARD_DOWNLOAD.value,
    )

    /**
     * Menu click on a podcast episode card.
     */
    class PodcastsEpisodeMenuEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PODCASTS.value,
        subsection = "$parentTitle-${Click.EPISODE.value}-$title",
        action = Click.CARD_MENU.value,
    )

    /**
     * Pause on a podcast episode card, with the same subsection as the play event.
     */
    class PodcastsEpisodePauseEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PODCASTS.value,
        subsection = "$parentTitle-${Click.EPISODE.value}-$title",
        action = Click.CARD_PAUSE.value,
    )

    /**
     * Play on a podcast episode card.
     */
    class PodcastsEpisodePlayEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PODCASTS.value,
        subsection = "$parentTitle-${Click.EPISODE.value}-$title",
        action = Click.CARD_PLAY.value,
    )

    /**
     * Add-to-queue on a podcast episode card, using the card-level action value.
     */
    class PodcastsEpisodeAddToQueueEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PODCASTS.value,
        subsection = "$parentTitle-${Click.EPISODE.value}-$title",
        action = Click.CARD_ADD_TO_QUEUE.value,
    )

    /**
     * Share for a podcast, with the title as the subsection.
     */
    class PodcastsShareEvent(title: String) : AnalyticsEvent(
        section = Chapter.PODCASTS.value,
        subsection = title,
        action = Click.SHARE.value,
    )

    /**
     * The title is the action under the filtering subsection of podcasts.
     */
    class PodcastsFilteringEvent(title: String) : AnalyticsEvent(
        section = Chapter.PODCASTS.value,
        subsection = Chapter.FILTERING.value,
        action = title,
    )

    /**
     * The title is the action under the plain sort subsection; compare PodcastsSortOptionEvent
     * above.
     */
    class PodcastsSortEvent(title: String) : AnalyticsEvent(
        section = Chapter.PODCASTS.value,
        subsection = Chapter.SORT.value,
        action = title,
    )

    // Programs
    class ProgramsBroadcastCardEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = "$parentTitle-${Click.BROADCAST.value}-$title",
        action = Click.CARD.value,
    )

    /**
     * Under the programs section, the Click marker in the subsection separates the two card kinds:
     * BROADCAST here, BROADCAST_ITEM in the events below.
     */
    class ProgramsBroadcastDownloadEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = "$parentTitle-${Click.BROADCAST.value}-$title",
        action = Click.CARD_DOWNLOAD.value,
    )

    /**
     * A broadcast-item card click, with the BROADCAST_ITEM marker in the subsection.
     */
    class ProgramsBroadcastItemCardEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = "$parentTitle-${Click.BROADCAST_ITEM.value}-$title",
        action = Click.CARD.value,
    )

    /**
     * Download on a broadcast-item card.
     */
    class ProgramsBroadcastItemDownloadEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = "$parentTitle-${Click.BROADCAST_ITEM.value}-$title",
        action = Click.CARD_DOWNLOAD.value,
    )

    /**
     * Menu on a broadcast-item card.
     */
    class ProgramsBroadcastItemMenuEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = "$parentTitle-${Click.BROADCAST_ITEM.value}-$title",
        action = Click.CARD_MENU.value,
    )

    /**
     * Pause on a broadcast-item card, with the same subsection as the play event below.
     */
    class ProgramsBroadcastItemPauseEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = "$parentTitle-${Click.BROADCAST_ITEM.value}-$title",
        action = Click.CARD_PAUSE.value,
    )

    /**
     * Play on a broadcast-item card.
     */
    class ProgramsBroadcastItemPlayEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = "$parentTitle-${Click.BROADCAST_ITEM.value}-$title",
        action = Click.CARD_PLAY.value,
    )

    /**
     * Add-to-queue on a broadcast-item card, using the card-level action value.
     */
    class ProgramsBroadcastItemAddToQueueEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = "$parentTitle-${Click.BROADCAST_ITEM.value}-$title",
        action = Click.CARD_ADD_TO_QUEUE.value,
    )

    /**
     * Menu on a broadcast card, with the BROADCAST marker in the subsection.
     */
    class ProgramsBroadcastCardMenuEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = "$parentTitle-${Click.BROADCAST.value}-$title",
        action = Click.CARD_MENU.value,
    )

    /**
     * Pause on a broadcast card.
     */
    class ProgramsBroadcastPauseEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = "$parentTitle-${Click.BROADCAST.value}-$title",
        action = Click.CARD_PAUSE.value,
    )

    /**
     * Card-menu action on a broadcast card, with the BROADCAST marker subsection.
     */
    class ProgramsBroadcastMenuEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = "$parentTitle-${Click.BROADCAST.value}-$title",
        action = Click.CARD_MENU.value,
    )

    /**
     * Add-to-queue on a broadcast card.
     */
    class ProgramsBroadcastAddToQueueEvent(title: String, parentTitle: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = "$parentTitle-${Click.BROADCAST.value}-$title",
        action = Click.CARD_ADD_TO_QUEUE.value,
    )

    /**
     * programTitle goes into the subsection after the sort prefix, and title becomes the action:
     * programTitle "Show" and title "Newest" give subsection "<SORT value>-Show" and action
     * "Newest".
     */
    class ProgramsSortByTitleEvent(title: String, programTitle: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = "${Chapter.SORT.value}-$programTitle",
        action = title,
    )

    /**
     * Favourite for a program, with the title as the subsection.
     */
    class ProgramsFavoriteEvent(title: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = title,
        action = Click.FAVORITE.value,
    )

    /**
     * Read-more for a program, with the title as the subsection.
     */
    class ProgramsReadMoreEvent(title: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = title,
        action = Click.READ_MORE.value,
    )

    /**
     * Share for a program, with the title as the subsection.
     */
    class ProgramsShareEvent(title: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = title,
        action = Click.SHARE.value,
    )

    /**
     * The title is the action under the plain sort subsection for programs.
     */
    class ProgramsSortEvent(title: String) : AnalyticsEvent(
        section = Chapter.PROGRAMS.value,
        subsection = Chapter.SORT.value,
        action = title,
    )

    // Queue
    class QueueNextEvent(type: String) : AnalyticsEvent(
        section = Chapter.QUEUE.value,
        subsection = type,
        action = Click.NEXT_BUTTON.value,
    )

    /**
     * The queue events use the caller's type as the subsection and a fixed button value as the
     * action.
     */
    class QueuePlayEvent(type: String) : AnalyticsEvent(
        section = Chapter.QUEUE.value,
        subsection = type,
        action = Click.PLAY_BUTTON.value,
    )

    /**
     * Previous button in the queue.
     */
    class QueuePreviousEvent(type: String) : AnalyticsEvent(
        section = Chapter.QUEUE.value,
        subsection = type,
        action = Click.PREVIOUS_BUTTON.value,
    )

    /**
     * Skip-back button in the queue.
     */
    class QueueSkipBackEvent(type: String) : AnalyticsEvent(
        section = Chapter.QUEUE.value,
        subsection = type,
        action = Click.SKIP_BACK_BUTTON.value,
    )

    /**
     * Skip-forward button in the queue.
     */
    class QueueSkipForwardEvent(type: String) : AnalyticsEvent(
        section = Chapter.QUEUE.value,
        subsection = type,
        action = Click.SKIP_FORWARD_BUTTON.value,
    )

    // Search
    data object SearchPodcastsEvent : AnalyticsEvent(
        section = Chapter.SEARCH.value,
        action = Click.PODCASTS.value,
    )

    /**
     * The title is the action under the filtering subsection of search.
     */
    class SearchFilteringEvent(title: String) : AnalyticsEvent(
        section = Chapter.SEARCH.value,
        subsection = Chapter.FILTERING.value,
        action = title,
    )

    /**
     * The title is the action under the podcasts subsection. SearchPodcastsEvent, by contrast, has
     * no subsection and uses the podcasts click as its action.
     */
    class SearchInPodcastsEvent(title: String) : AnalyticsEvent(
        section = Chapter.SEARCH.value,
        subsection = Chapter.PODCASTS.value,
        action = title,
    )

    /**
     * The recent query text is passed through as the action.
     */
    class SearchRecentQueryEvent(title: String) : AnalyticsEvent(
        section = Chapter.SEARCH.value,
        subsection = Chapter.RECENT_SEARCH_QUERY.value,
        action = title,
    )

    /**
     * The action joins type and title, so type "program" and title "News" give "program-News",
     * under the fixed search-result subsection.
     */
    class SearchResultEvent(title: String, type: String) : AnalyticsEvent(
        section = Chapter.SEARCH.value,
        subsection = Chapter.SEARCH_RESULT.value,
        action = "$type-$title",
    )

    // Settings
    class SettingsAudioQualityEvent(title: String) : AnalyticsEvent(
        section = Chapter.SETTINGS.value,
        subsection = Chapter.AUDIO_QUALITY.value,
        action = title,
    )

    /**
     * The boolean maps to Click.ON when true and to Click.OFF when false. Every settings toggle
     * below uses the same mapping.
     */
    class SettingsAutoplayEvent(enabled: Boolean) : AnalyticsEvent(
        section = Chapter.SETTINGS.value,
        subsection = Chapter.AUTOPLAY_NEXT_EPISODE.value,
        action = if (enabled) Click.ON.value else Click.OFF.value,
    )

    /**
     * Mobile-data download toggle, with the on/off mapping above.
     */
    class SettingsDownloadOverMobileEvent(enabled: Boolean) : AnalyticsEvent(
        section = Chapter.SETTINGS.value,
        subsection = Chapter.DOWNLOAD_OVER_MOBILE_DATA.value,
        action = if (enabled) Click.ON.value else Click.OFF.value,
    )

    /**
     * Settings feedback click with no subsection.
     */
    data object SettingsSendFeedbackEvent : AnalyticsEvent(
        section = Chapter.SETTINGS.value,
        action = Click.SEND_FEEDBACK.value,
    )

    /**
     * General notifications toggle, using the same on/off mapping as autoplay.
     */
    class SettingsNotificationsGeneralEvent(enabled: Boolean) : AnalyticsEvent(
        section = Chapter.SETTINGS.value,
        subsection = Chapter.NOTIFICATIONS_GENERAL.value,
        action = if (enabled) Click.ON.value else Click.OFF.value,
    )

    /**
     * Podcast notifications toggle.
     */
    class SettingsNotificationsPodcastEvent(enabled: Boolean) : AnalyticsEvent(
        section = Chapter.SETTINGS.value,
        subsection = Chapter.NOTIFICATIONS_PODCAST.value,
        action = if (enabled) Click.ON.value else Click.OFF.value,
    )

    /**
     * Poll notifications toggle.
     */
    class SettingsNotificationsPollEvent(enabled: Boolean) : AnalyticsEvent(
        section = Chapter.SETTINGS.value,
        subsection = Chapter.NOTIFICATIONS_POLL.value,
        action = if (enabled) Click.ON.value else Click.OFF.value,
    )

    /**
     * Privacy click in settings, with section and action only.
     */
    data object SettingsPrivacyEvent : AnalyticsEvent(
        section = Chapter.SETTINGS.value,
        action = Click.PRIVACY.value,
    )

    /**
     * All-notifications toggle, with its own subsection and the same on/off mapping.
     */
    class SettingsNotificationsAllEvent(enabled: Boolean) : AnalyticsEvent(
        section = Chapter.SETTINGS.value,
        subsection = Chapter.NOTIFICATIONS_ALL.value,
        action = if (enabled) Click.ON.value else Click.OFF.value,
    )

    /**
     * Rate-app click in settings, with no subsection.
     */
    data object SettingsRateAppEvent : AnalyticsEvent(
        section = Chapter.SETTINGS.value,
        action = Click.RATE_APP.value,
    )

    /**
     * Store click in settings, with no subsection.
     */
    data object SettingsStoreEvent : AnalyticsEvent(
        section = Chapter.SETTINGS.value,
        action = Click.STORE.value,
    )

    /**
     * The theme title is the action under the fixed theme subsection.
     */
    class SettingsThemeEvent(title: String) : AnalyticsEvent(
        section = Chapter.SETTINGS.value,
        subsection = Chapter.THEME.value,
        action = title,
    )

    // Sleep timer
    class SleepTimerEvent(value: String) : AnalyticsEvent(
        section = Chapter.SLEEP_TIMER.value,
        action = "${Click.SLEEP_TIMER.value}-$value",
    )

    // Speed
    data object OndemandPlayerNextSpeedEvent : AnalyticsEvent(
        section = Chapter.ONDEMAND_PLAYER.value,
        subsection = Chapter.PLAYBACK_SPEED.value,
        action = Click.NEXT_BUTTON.value,
    )

    /**
     * These speed-group events use the same section and subsection as OndemandPlayerSpeedEvent,
     * but their action is a fixed button value rather than the SPEED value joined with a speed.
     */
    data object OndemandPlayerPlaySpeedEvent : AnalyticsEvent(
        section = Chapter.ONDEMAND_PLAYER.value,
        subsection = Chapter.PLAYBACK_SPEED.value,
        action = Click.PLAY_BUTTON.value,
    )

    /**
     * Previous button within the playback-speed subsection.
     */
    data object OndemandPlayerPreviousSpeedEvent : AnalyticsEvent(
        section = Chapter.ONDEMAND_PLAYER.value,
        subsection = Chapter.PLAYBACK_SPEED.value,
        action = Click.PREVIOUS_BUTTON.value,
    )

    /**
     * Skip-back button within the playback-speed subsection.
     */
    data object OndemandPlayerSkipBackSpeedEvent : AnalyticsEvent(
        section = Chapter.ONDEMAND_PLAYER.value,
        subsection = Chapter.PLAYBACK_SPEED.value,
        action = Click.SKIP_BACK_BUTTON.value,
    )

    /**
     * Skip-forward button within the playback-speed subsection; like the others in this group it
     * is a data object with all fields fixed.
     */
    data object OndemandPlayerSkipForwardSpeedEvent : AnalyticsEvent(
        section = Chapter.ONDEMAND_PLAYER.value,
        subsection = Chapter.PLAYBACK_SPEED.value,
        action = Click.SKIP_FORWARD_BUTTON.value,
    )
}
