/*
 * Gives each app screen, section, setting or message a fixed lowercase slug string, grouped by
 * comment headings. Only the constructor stores data, and each constant's value never changes.
 * Constant names and values differ in form, so any string matching must use value rather than name
 * or ordinal.
 */
package nl.obleria.npo.domain.model

enum class Chapter(val value: String) {
    /**
     * Carries the empty string, the one value here that is not a slug.
     */
    DEFAULT(""),

    // Home Screen Chapters
    HOME("home"),
    HOME_RADIO_NEWS("nos-journaal"),
    HOME_EVENTS("home-evenementen-banner"),
    HOME_HEADLINES("home-uitgelicht"),
    HOME_PROGRAMS("home-programmas"),
    HOME_PODCASTS("home-podcasts"),
    HOME_FEATURED_PODCASTS("home-podcasts-uitgelicht"),
    HOME_NEW_EPISODES("home-nieuwe-podcast-afleveringen"),
    HOME_NEWS("home-nieuws"),
    HOME_PLAYLISTS("home-speellijsten"),
    HOME_CONCERTS("home-concerten"),

    HOME_CONTINUE_LISTENING("home-verder-luisteren"),
    HOME_NEW_BROADCAST_ITEMS("home-nieuwe-fragmenten"),
    MESSENGER("appje"),
    PLAYED_TRACKS("gedraaid"),
    GUIDE("gids-gemist"),
    SEARCH("zoeken"),
    MENU("meer-menu"),

    PODCASTS("podcasts"),
    FAVORITES("favorieten"),
    PROGRAMS("programmas"),
    PROGRAM_BROADCASTS("uitzendingen"),
    /**
     * Same value as BROADCAST_ITEMS, so value alone cannot tell these two constants apart.
     */
    PROGRAM_ITEMS("fragmenten"),
    PLAYLISTS("speellijsten"),
    CONCERTS("concerten"),
    CONCERT_PERFORMANCE("concert-uitvoering"),
    PLAYLIST_PERFORMANCE("speellijst-uitvoering"),
    NEWS("nieuws"),
    RADIO_STATIONS("andere-zenders"),
    DOWNLOADS("downloads"),
    SLEEP_TIMER("slaaptimer"),
    SETTINGS("instellingen"),
    QUEUE("wachtrij"),
    CHART("toplijsten"),
    LIVE("live"),
    LIVE_AUDIO("luister-live"),
    LIVE_VIDEO("kijk-live"),
    LIVE_PLAYER("live-player"),
    ONDEMAND("ondemand"),
    ONDEMAND_PLAYER("ondemand-player"),
    /**
     * Duplicates PROGRAM_ITEMS' value, so a first-match lookup by value over entries would return
     * PROGRAM_ITEMS.
     */
    BROADCAST_ITEMS("fragmenten"),

    IN_APP_REVIEW("in-app-review"),
    RECENT_SEARCH_QUERY("recente-zoekopdracht"),

    // Filters
    CLEAR_FILTER("reset-filter"),
    /**
     * FILTERING is the general entry, and PROGRAM_FILTER and DATE_FILTER extend its value with a
     * suffix.
     */
    FILTERING("filteren"),
    PROGRAM_FILTER("filteren-programma"),
    DATE_FILTER("filteren-datum"),

    // Search
    SEARCH_RESULT("resultaat-zoekopdracht"),

    // Sort
    SORT("sorteren"),

    // Notifications
    FILTER_ALL("filter-alles"),
    FILTER_NOTIFICATIONS_ENABLED("filter-ingestelde-notificaties"),
    NOTIFICATIONS("notificaties"),
    NOTIFICATION("notificatie"),
    /**
     * The NOTIFICATIONS_ entries share the notificaties- prefix followed by a category.
     */
    NOTIFICATIONS_ALL("notificaties-alle"),
    NOTIFICATIONS_GENERAL("notificaties-redactie"),
    NOTIFICATIONS_PODCAST("notificaties-podcast"),
    NOTIFICATIONS_POLL("notificaties-poll"),

    // Preferences
    DOWNLOAD_OVER_MOBILE_DATA("downloaden-over-mobiele-data"),
    AUTOPLAY_NEXT_EPISODE("automatisch-volgende-aflevering-afspelen"),
    AUDIO_QUALITY("audiokwaliteit"),
    THEME("thema"),

    // Items
    MINIPLAYER("miniplayer"),
    MORE_INFORMATION("meer-informatie"),
    THEME_CHANNEL("themakanaal"),

    // Playback preferences
    PLAYBACK_SPEED("afspeelsnelheid"),
    PLAYER("player"),
    NEWS_ARTICLE("nieuws-artikel"),
    CUSTOM_URL("custom-url"),
    PROGRAM("programma"),
    PODCAST_FEED("podcast"),
    PODCAST_EPISODE("podcast-aflevering"),
    LANDING_PAGE("landingspagina"),

    // Accessibility
    SCREEN_READER_ON("screenreader-aan"),
    SCREEN_READER_OFF("screenreader-uit"),

    MAINTENANCE_MESSAGE("storingsmelding"),
    UPDATE_MESSAGE("update-melding")
}
