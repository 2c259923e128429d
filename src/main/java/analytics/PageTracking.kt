/*
 * Builds fixed analytics page descriptors: each nested object or class passes ten nullable
 * strings, by position, to one private constructor, and the base class exposes them as read-only
 * properties. Fixed levels come from Chapter and Page values, while the class variants put
 * caller-supplied titles and flags into chosen positions. Because the constructor is private,
 * every variant has to be declared inside this class. The field a value lands in depends only on
 * its position in the call, not on the argument's name, so several variants store an argument
 * under a differently named field.
 */
package analytics

import nl.obleria.npo.domain.model.Chapter
import nl.obleria.npo.domain.model.Page

/**
 * Every subclass call below depends on this parameter order: chapter, section, subsection, page,
 * pageTitle, item, subItem, detail, extra, query; inserting or reordering a parameter silently
 * changes the meaning of every positional argument.
 */
@Suppress("unused")
abstract class PageTracking private constructor(
        val chapter: String?,
        val section: String?,
        val subsection: String?,
        val page: String?,
        val pageTitle: String?,
        val item: String?,
        val subItem: String?,
        val detail: String?,
        val extra: String?,
        val query: String?
) {

    /**
     * All ten fields are null, for screens that carry no tracking data.
     */
    object UnspecifiedPage : PageTracking(
            null, null, null, null, null, null, null, null, null, null
    )

    /**
     * Index objects follow one pattern: the screen's chapter plus the index page value, with every
     * other field null.
     */
    object BroadcastItemsIndex : PageTracking(
            Chapter.BROADCAST_ITEMS.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    /**
     * The caller's title becomes the page field, and section stays null.
     */
    class ChartPage(title: String) : PageTracking(
            Chapter.CHART.value,
            null, null,
            title,
            null, null, null, null, null, null
    )

    /**
     * The chart name goes into section, and page joins artist and track with a hyphen, so artist
     * "Foo" and track "Bar" give page "Foo-Bar".
     */
    class ChartTrack(chart: String, artist: String, track: String) : PageTracking(
            Chapter.CHART.value,
            chart, null,
            "$artist-$track",
            null, null, null, null, null, null
    )

    /**
     * parentTitle becomes section, and the subItem argument is stored in the item field, so the
     * subItem field itself stays null.
     */
    class PodcastDetail(title: String, parentTitle: String, subItem: String?, extra: String?) : PageTracking(
            Chapter.PODCASTS.value,
            parentTitle, null,
            title,
            null, subItem, null, null, extra, null
    )

    /**
     * The detail argument is passed into pageTitle and subItem into item, so the detail and
     * subItem fields of the result are always null.
     */
    class ConcertsPage(title: String, subItem: String?, detail: String?) : PageTracking(
            Chapter.CONCERTS.value,
            null, null,
            title,
            detail, subItem, null, null, null, null
    )

    /**
     * Same slot layout as ConcertsPage, plus parentTitle in section and extra in the extra field.
     */
    class ConcertDetail(title: String, parentTitle: String, subItem: String?, detail: String?, extra: String?) : PageTracking(
            Chapter.CONCERTS.value,
            parentTitle, null,
            title,
            detail, subItem, null, null, extra, null
    )

    object ConcertsIndex : PageTracking(
            Chapter.CONCERTS.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    object DownloadsIndex : PageTracking(
            Chapter.DOWNLOADS.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    object FavoritesIndex : PageTracking(
            Chapter.FAVORITES.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    /**
     * Shares its chapter with FavoritesIndex and differs only by the edit page value.
     */
    object FavoritesEdit : PageTracking(
            Chapter.FAVORITES.value,
            null, null,
            Page.EDIT.value,
            null, null, null, null, null, null
    )

    object GuideIndex : PageTracking(
            Chapter.GUIDE.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    /**
     * The screen-reader flag is recorded in the subItem field: true and false map to two Chapter
     * values, and the default null leaves the field unset, so HomePage() and HomePage(null) are
     * equal in content.
     */
    class HomePage(isScreenReaderOn: Boolean? = null) : PageTracking(
            Chapter.HOME.value,
            null, null,
            Page.HOME.value,
            null, null,
            when (isScreenReaderOn) {
                true -> Chapter.SCREEN_READER_ON.value
                false -> Chapter.SCREEN_READER_OFF.value
                else -> null
            },
            null, null, null
    )

    /**
     * Unlike the other fixed objects, page is null here; the update message is identified through
     * section instead.
     */
    object HomeUpdateMessage : PageTracking(
            Chapter.HOME.value,
            Chapter.UPDATE_MESSAGE.value,
            null, null,
            null, null, null, null, null, null
    )

    object InAppReviewIndex : PageTracking(
            Chapter.IN_APP_REVIEW.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    object MenuIndex : PageTracking(
            Chapter.MENU.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    object MessengerIndex : PageTracking(
            Chapter.MESSENGER.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    /**
     * The messenger objects share one chapter and differ only in their page value.
     */
    object MessengerProfile : PageTracking(
            Chapter.MESSENGER.value,
            null, null,
            Page.MESSENGER_PROFILE.value,
            null, null, null, null, null, null
    )

    object MessengerRegister : PageTracking(
            Chapter.MESSENGER.value,
            null, null,
            Page.MESSENGER_REGISTER.value,
            null, null, null, null, null, null
    )

    object NewsIndex : PageTracking(
            Chapter.NEWS.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    /**
     * Each argument moves one slot: detail goes to pageTitle, subItem to item, page to subItem and
     * extra to detail, leaving the extra and query fields null.
     */
    class NewsPage(title: String, subItem: String?, detail: String?, page: String?, extra: String?) : PageTracking(
            Chapter.NEWS.value,
            null, null,
            title,
            detail, subItem, page, extra, null, null
    )

    object PlayedTracksIndex : PageTracking(
            Chapter.PLAYED_TRACKS.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    class PlayedTracksPage(title: String) : PageTracking(
            Chapter.PLAYED_TRACKS.value,
            null, null,
            title,
            null, null, null, null, null, null
    )

    object LivePlayerIndex : PageTracking(
            Chapter.LIVE_PLAYER.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    object OndemandPlayerIndex : PageTracking(
            Chapter.ONDEMAND_PLAYER.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    class PlaylistsPage(title: String) : PageTracking(
            Chapter.PLAYLISTS.value,
            null, null,
            title,
            null, null, null, null, null, null
    )

    /**
     * trackId is carried in the extra field and may be null.
     */
    class PlaylistDetail(title: String, parentTitle: String, trackId: String?) : PageTracking(
            Chapter.PLAYLISTS.value,
            parentTitle, null,
            title,
            null, null, null, null, trackId, null
    )

    object PlaylistsIndex : PageTracking(
            Chapter.PLAYLISTS.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    /**
     * Same layout as PodcastDetail but with no section, since there is no parent title.
     */
    class PodcastsPage(title: String, subItem: String?, extra: String?) : PageTracking(
            Chapter.PODCASTS.value,
            null, null,
            title,
            null, subItem, null, null, extra, null
    )

    object PodcastsIndex : PageTracking(
            Chapter.PODCASTS.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    /**
     * title fills both page and pageTitle.
     */
    class ProgramsPage(title: String, subItem: String?, extra: String?) : PageTracking(
            Chapter.PROGRAMS.value,
            null, null,
            title,
            title, subItem, null, null, extra, null
    )

    /**
     * parentTitle fills both section and pageTitle, and subItem holds a fixed Chapter value;
     * ProgramItems differs only in that constant.
     */
    class ProgramBroadcasts(title: String, parentTitle: String, subItem: String?, extra: String?) : PageTracking(
            Chapter.PROGRAMS.value,
            parentTitle, null,
            title,
            parentTitle, subItem, Chapter.PROGRAM_BROADCASTS.value, null, extra, null
    )

    class ProgramItems(title: String, parentTitle: String, subItem: String?, extra: String?) : PageTracking(
            Chapter.PROGRAMS.value,
            parentTitle, null,
            title,
            parentTitle, subItem, Chapter.PROGRAM_ITEMS.value, null, extra, null
    )

    object ProgramsIndex : PageTracking(
            Chapter.PROGRAMS.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    /**
     * The queue objects use section to tell menu from player, and both sit on the index page.
     */
    object QueueMenu : PageTracking(
            Chapter.QUEUE.value,
            Chapter.MENU.value,
            null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    object QueuePlayer : PageTracking(
            Chapter.QUEUE.value,
            Chapter.PLAYER.value,
            null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    object RadioStationsIndex : PageTracking(
            Chapter.RADIO_STATIONS.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    /**
     * A non-null query fills both page and query, so "jazz" gives page "jazz". Null falls back to
     * the index page value with a null query, and an empty string is kept as it is because only
     * null triggers the fallback.
     */
    class SearchPage(query: String?) : PageTracking(
            Chapter.SEARCH.value,
            null, null,
            query ?: Page.INDEX.value,
            null, null, null, null, null, query
    )

    object SettingsIndex : PageTracking(
            Chapter.SETTINGS.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )

    object SleepTimerIndex : PageTracking(
            Chapter.SLEEP_TIMER.value,
            null, null,
            Page.INDEX.value,
            null, null, null, null, null, null
    )
}
