/*
 * Holds the home screen's state. On creation it loads home content, and optionally classical
 * concerts, playlists and theme channels. It publishes each section into its own LiveData and then
 * sets one DataState that sums up the load. Boolean flag groups, evaluated once when the instance
 * is built, decide which sections are requested. A separate polling loop, started by
 * loadNowPlayingItemHome and stopped by cancelJob, refreshes the now-playing programme and track
 * every eight seconds. The tracking methods forward clicks to the click tracker with a shared home
 * page context.
 */
package nl.obleria.npo.presentation.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.PageTracking
import usecase.GetBuildFlavorChannelSlug
import usecase.GetThemeChannelsUseCase
import app.classical.GetClassicalArtist
import app.classical.SearchClassical
import app.config.bridge.ConfigEnableBridge
import app.config.bridge.ConfigFlagAccessor
import app.config.bridge.ConfigResetBridge
import app.config.bridge.ConfigStateBridge
import app.config.bridge.ConfigSuspendFetcher
import app.fullscreen.ConnectivityMonitor
import app.player.progress.ProgressSource
import app.extensions.NetworkErrorChecker
import app.resources.FeatureFlags
import app.format.DateFormats
import homecontent.GetHomeContentUseCase
import logging.Logger2
import app.nowplaying.NowPlayingUseCase
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import java.time.ZonedDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Channel
import nl.obleria.npo.domain.model.Chapter
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.ClassicalPlaylist
import nl.obleria.npo.domain.model.Click
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.Headline
import nl.obleria.npo.domain.model.NewsArticle
import nl.obleria.npo.domain.model.NowPlayingItem
import nl.obleria.npo.domain.model.PlayedTrack
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.domain.model.ThemeChannelType
import nl.obleria.npo.presentation.util.getByteArrayFromUrl

class HomeViewModel(
    getContinueListeningItems: ProgressSource,
    val shouldRefreshData: ConfigStateBridge,
    val updateShouldRefreshData: ConfigEnableBridge,
    val shouldAskForInAppReview: ConfigSuspendFetcher,
    val updateInAppReviewRequest: ConfigResetBridge,
    private val getHomeContent: GetHomeContentUseCase,
    private val getClassicalConcerts: SearchClassical,
    private val getThemeChannels: GetThemeChannelsUseCase,
    private val getClassicalPlaylists: GetClassicalArtist,
    private val getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug,
    private val getNowPlayingUseCase: NowPlayingUseCase,
    private val firstTimeOpened: ConfigFlagAccessor,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker,
) : ViewModel() {

    /**
     * The running now-playing polling coroutine. loadNowPlayingItemHome cancels it before
     * assigning a new one, so repeated calls leave a single loop running.
     */
    private var job: Job? = null

    /**
     * Goes INITIAL, then LOADING at the start of each fetch, then ERROR, EMPTY or SUCCESS when
     * that fetch finishes.
     */
    val stateLiveData = MutableLiveData(DataState.INITIAL)
    val connectivityLiveData = connectivityHelper.state.asLiveData()
    /**
     * Asks the monitor on every read instead of caching the answer, unlike connectivityLiveData,
     * which follows the monitor's state flow.
     */
    val connected get() = connectivityHelper.isConnected()
    /**
     * Reads the current value, so it is true only after a fetch ended with no network error and at
     * least one home item.
     */
    val isSuccess: Boolean
        get() = stateLiveData.value == DataState.SUCCESS

    val headlines = MutableLiveData<List<Headline>>()
    val newsArticles = MutableLiveData<List<NewsArticle>>()
    val suggestedPodcasts = MutableLiveData<List<Podcast>>()
    val suggestedEpisodes = MutableLiveData<List<Episode>>()
    val newEpisodes = MutableLiveData<List<Episode>>()
    val programs = MutableLiveData<List<Program>>()
    val podcasts = MutableLiveData<List<Podcast>>()
    val latestBroadcastItems = MutableLiveData<List<Episode>>()

    /**
     * Holds the unfiltered channel list and stays empty unless featureBEnabled made the fetch run.
     */
    private val themeChannelsFlow = MutableStateFlow<List<Channel>>(listOf())
    /**
     * Drops Unknown and city channels, then sorts ascending by type order. For example, orders 3,
     * 1, 2 become 1, 2, 3, and sortedWith is stable, so ties keep their fetched order.
     */
    val themeChannelsLiveData = themeChannelsFlow
        .map { list -> list.filter { it.type != ThemeChannelType.Unknown && !it.type.isCityChannel }.sortedWith(ChannelOrderComparator()) }
        .asLiveData()

    /**
     * Checks the raw list, so it is true even when every channel is filtered out of
     * themeChannelsLiveData.
     */
    val hasThemeChannels: Boolean
        get() = themeChannelsFlow.value.isNotEmpty()

    val continueListeningLiveData = getContinueListeningItems.getProgress().asLiveData()

    val classicalConcertsLiveData = MutableLiveData<List<ClassicalConcert>>()
    val classicalPlaylistsLiveData = MutableLiveData<List<ClassicalPlaylist>>()

    /**
     * Each of these groups is evaluated once at construction, so a flag change only takes effect
     * in a new instance. This group covers all eight variants, while anyLayoutEnabled leaves out
     * Variant7.
     */
    val anyFeatureEnabled = listOf(
        FeatureFlags.isVariant3(), FeatureFlags.isVariant4(), FeatureFlags.isVariant1(), FeatureFlags.isVariant5(),
        FeatureFlags.isVariant6(), FeatureFlags.isVariant2(), FeatureFlags.isVariant8(), FeatureFlags.isVariant7(),
    ).any { it }
    val anyLayoutEnabled = listOf(
        FeatureFlags.isVariant3(), FeatureFlags.isVariant4(), FeatureFlags.isVariant1(), FeatureFlags.isVariant5(),
        FeatureFlags.isVariant6(), FeatureFlags.isVariant8(), FeatureFlags.isVariant2(),
    ).any { it }
    val anyPromoEnabled = listOf(FeatureFlags.isVariant3(), FeatureFlags.isVariant1()).any { it }
    val anyBannerEnabled = listOf(
        FeatureFlags.isVariant4(), FeatureFlags.isVariant1(), FeatureFlags.isVariant5(),
        FeatureFlags.isVariant6(), FeatureFlags.isVariant2(), FeatureFlags.isVariant7(),
    ).any { it }
    val anyStyleEnabled = listOf(
        FeatureFlags.isVariant4(), FeatureFlags.isVariant1(), FeatureFlags.isVariant5(),
        FeatureFlags.isVariant6(), FeatureFlags.isVariant8(), FeatureFlags.isVariant7(),
    ).any { it }
    val anyTileEnabled = listOf(FeatureFlags.isVariant4(), FeatureFlags.isVariant5(), FeatureFlags.isVariant7()).any { it }
    /**
     * Each single-element list reduces to that one flag's value.
     */
    val featureEEnabled = listOf(FeatureFlags.isVariant5()).any { it }
    val featureCEnabled = listOf(FeatureFlags.isVariant3()).any { it }
    val featureBEnabled = listOf(FeatureFlags.isVariant2()).any { it }

    /**
     * Re-emits every value of the config flow while the LiveData has an active observer.
     */
    val firstTimeOpenedLiveData = liveData {
        firstTimeOpened.getConfigFlow().collectLatest {
            emit(it)
        }
    }

    /**
     * Runs before the properties declared below this block are initialised. viewModelScope
     * dispatches immediately on the main thread, so the fetch's first steps can run synchronously
     * here and must not touch those later properties.
     */
    init {
        fetchHomeContent()
    }

    /**
     * Starts as null. Because filterNotNull drops nulls, the null published on a tick with no
     * active track never reaches observers, and they keep showing the last programme item.
     */
    private val nowPlayingState = MutableStateFlow<NowPlayingItem?>(null)
    val nowPlayingLiveData = nowPlayingState.filterNotNull().asLiveData()

    val nowPlayingProgramLiveData = MutableLiveData<Program?>()
    val nowPlayingTrackLiveData = MutableLiveData<PlayedTrack?>()

    /**
     * Every call launches a new coroutine without cancelling earlier ones, so overlapping calls
     * race and the last one to finish sets the final values.
     */
    fun fetchHomeContent() {
        viewModelScope.launch {
            stateLiveData.value = DataState.LOADING

            val homeContentResult = getHomeContent(
                anyLayoutEnabled, anyPromoEnabled, anyBannerEnabled,
                anyStyleEnabled, anyTileEnabled, featureCEnabled
            )
            // The data is used even when the result carries an error, and the error is only
            // checked once all sections are published.
            val homeContent = homeContentResult.data

            // Concerts and playlists are requested in parallel, first page with eight items each,
            // and concerts are published first.
            if (featureEEnabled) {
                val concertsResult = async { getClassicalConcerts(limit = 8, page = 1) }
                val playlistsResult = async { getClassicalPlaylists(limit = 8, page = 1) }
                classicalConcertsLiveData.value = concertsResult.await().data
                classicalPlaylistsLiveData.value = playlistsResult.await().data
            }

            if (featureBEnabled) {
                // Awaited straight away, so this request runs after the classical ones, not
                // alongside them.
                val themeChannelsResult = async { getThemeChannels(getBuildFlavorChannelSlug()) }
                themeChannelsFlow.value = themeChannelsResult.await().data
            }

            // The sections are assigned only after the optional fetches finish, so they all appear
            // together.
            headlines.value = homeContent.headlines
            newsArticles.value = homeContent.newsArticles
            suggestedPodcasts.value = homeContent.suggestedPodcasts
            suggestedEpisodes.value = homeContent.suggestedEpisodes
            newEpisodes.value = homeContent.newEpisodes
            programs.value = homeContent.programs
            podcasts.value = homeContent.podcasts
            latestBroadcastItems.value = homeContent.latestBroadcastItems

            // The combined list only decides EMPTY versus SUCCESS. Classical and theme-channel
            // results are left out, so empty home content gives EMPTY even when concerts loaded.
            val allItems = listOf(
                homeContent.headlines,
                homeContent.newsArticles,
                homeContent.suggestedPodcasts,
                homeContent.suggestedEpisodes,
                homeContent.newEpisodes,
                homeContent.podcasts,
                homeContent.programs,
                homeContent.latestBroadcastItems,
            ).flatten()

            // A network error wins over content: a result with an error and five headlines still
            // gives ERROR, and only an error-free result with zero items gives EMPTY.
            stateLiveData.value =
                if (NetworkErrorChecker.hasError(homeContentResult.error)) DataState.ERROR
                else if (allItems.isEmpty()) DataState.EMPTY
                else DataState.SUCCESS
        }
    }

    /**
     * Cancels any previous loop first, so each call restarts the alternation with the programme
     * shown on the first tick.
     */
    fun loadNowPlayingItemHome(context: Context) {
        cancelJob()
        job = viewModelScope.launch {
            var first = true
            // Stops when cancelJob cancels the job or when viewModelScope is cleared. The delay at
            // the end also suspends cancellably.
            while (isActive) {

                Logger2.log("${ZonedDateTime.now(DateFormats.zone)} now playing home requested")

                val nowPlaying = getNowPlayingUseCase.loadNowPlaying(
                    getBuildFlavorChannelSlug(), FeatureFlags.isVariant5()
                )
                nowPlayingProgramLiveData.value = nowPlaying.first
                // A track counts as active only when its until time is after now, so a missing
                // track or missing until time makes it inactive.
                val isTrackActive = nowPlaying.second?.until?.isAfter(ZonedDateTime.now(DateFormats.zone)) == true
                nowPlayingTrackLiveData.value = if (isTrackActive) nowPlaying.second else null
                // The chart position becomes a title prefix: position 3 with song X gives "#3: X",
                // and no position gives just the song name.
                val rank = nowPlaying.second?.chartItem?.position

                val trackItem = if (isTrackActive) {
                    NowPlayingItem(
                        image = getByteArrayFromUrl(nowPlaying.second?.telroRo?.coverURL, context) ?: ByteArray(0),
                        title = (rank?.let { "#$it: " } ?: "") + (nowPlaying.second?.song ?: nowPlaying.second?.telroRo?.name ?: ""),
                        subtitle = nowPlaying.second?.artist ?: nowPlaying.second?.telroRo?.artist ?: "",
                        coreBroadcasters = null,
                        showPlayButton = true
                    )
                } else {
                    null
                }

                // The image prefers the programme's own photo URL and otherwise uses the one
                // nested under radioProgrammes. The subtitle joins presenter names with ", ".
                val programItem = NowPlayingItem(
                    image = getByteArrayFromUrl(
                        nowPlaying.first?.radioPhotoAssets?.url
                            ?: nowPlaying.first?.radioProgrammes?.radioPhotoAssets?.url,
                        context
                    ) ?: ByteArray(0),
                    title = nowPlaying.first?.name ?: "",
                    subtitle = nowPlaying.first?.radioPresenters?.map { it.name }?.joinToString(", ") ?: "",
                    coreBroadcasters = nowPlaying.first?.coreBroadcasters?.map {  Broadcaster(it.name) },
                    showPlayButton = true,
                    from = nowPlaying.first?.from,
                    until = nowPlaying.first?.until
                )

                // Alternates between the programme and the active track on each refresh
                nowPlayingState.value = if (first) programItem else trackItem

                // Tick one publishes the programme, tick two the track or null, tick three the
                // programme again. With no active track the programme therefore stays visible
                // across both ticks.
                first = !first

                delay(8.seconds)

            }
        }
    }

    /**
     * The raw headline type goes through toChapterValue, so an unrecognised type sends an empty
     * chapter value.
     */
    fun trackChapterOpened(title: String, type: String) {
        trackClick(pageContext, AnalyticsEvent.HomeHeadlinesNavigateEvent(title, toChapterValue(type)))
    }

    fun trackNewsOpened() {
        trackClick(pageContext, AnalyticsEvent.HomeLiveAudioPlayEvent)
    }

    fun trackPodcastsOpened() {
        trackClick(pageContext, AnalyticsEvent.HomeLiveVideoPlayEvent)
    }

    fun trackItemSelected(title: String) {
        trackClick(pageContext, AnalyticsEvent.HomeNewsNavigateEvent(title))
    }

    fun trackChartOpened() {
        trackClick(pageContext, AnalyticsEvent.HomePlayedTracksNavigateEvent)
    }

    fun trackTitleViewed(title: String) {
        trackClick(pageContext, AnalyticsEvent.HomePlaylistsNavigateEvent(title))
    }

    fun trackTitleTapped(title: String) {
        trackClick(pageContext, AnalyticsEvent.HomePodcastsNavigateEvent(title))
    }

    fun trackTitleClicked(title: String) {
        trackClick(pageContext, AnalyticsEvent.HomeProgramsNavigateEvent(title))
    }

    fun trackAllOpened() {
        trackClick(pageContext, AnalyticsEvent.HomeNorvaRexPlayEvent)
    }

    fun trackTitleSelected(title: String) {
        trackClick(pageContext, AnalyticsEvent.HomeConcertsNavigateEvent(title))
    }

    fun trackPlayerItemStarted(item: PlayerItem) {
        // The item's type is mapped by toClickValue, and a null or unlisted type yields an empty
        // string.
        trackClick(pageContext, AnalyticsEvent.HomeContinueListeningPauseEvent(item.title, toClickValue(item.itemType)))
    }

    fun trackPlayerItemStopped(item: PlayerItem) {
        trackClick(pageContext, AnalyticsEvent.HomeContinueListeningPlayEvent(item.title, toClickValue(item.itemType)))
    }

    fun trackEpisodeSaved(item: Episode) {
        // A missing parent name is sent as an empty string, as in the three episode methods below.
        trackClick(pageContext, AnalyticsEvent.HomeNewBroadcastItemPauseEvent(item.title, item.parentName.orEmpty()))

    }

    fun trackEpisodeShared(item: Episode) {
        trackClick(pageContext, AnalyticsEvent.HomeNewBroadcastItemPlayEvent(item.title, item.parentName.orEmpty()))
    }

    fun trackEpisodeSelected(item: Episode) {
        trackClick(pageContext, AnalyticsEvent.HomeNewEpisodePauseEvent(item.title, item.parentName.orEmpty()))
    }

    fun trackEpisodeOpened(item: Episode) {
        trackClick(pageContext, AnalyticsEvent.HomeNewEpisodePlayEvent(item.title, item.parentName.orEmpty()))
    }

    fun trackChannelClicked(item: Channel) {
        trackClick(pageContext, AnalyticsEvent.HomePlayEvent(item.name))
    }

    fun trackChapterSelected(title: String, type: String) {
        trackClick(pageContext, AnalyticsEvent.HomeEventsNavigateEvent(title, toChapterValue(type)))
    }

    fun trackSearchStarted(title: String) {
        trackClick(pageContext, AnalyticsEvent.HomeFeaturedPodcastsNavigateEvent(title))
    }

    /**
     * Writes through the config accessor, whose flow then feeds firstTimeOpenedLiveData.
     */
    fun setFirstTimeOpened(value: Boolean) {
        firstTimeOpened.setEnabled(value)
    }

    /**
     * Only the five listed player item types map to click values, and null or any other type gives
     * an empty string.
     */
    private fun toClickValue(type: PlayerItemType?): String = when(type) {
        PlayerItemType.PODCAST_EPISODE -> Click.EPISODE.value
        PlayerItemType.PROGRAM_EPISODE -> Click.BROADCAST.value
        PlayerItemType.PROGRAM_FRAGMENT -> Click.BROADCAST_ITEM.value
        PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE -> Click.CONCERT_PERFORMANCE.value
        PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE -> Click.PLAYLIST_PERFORMANCE.value
        else -> ""
    }

    /**
     * Only the ten listed headline type strings map to chapter values, and any other string gives
     * an empty string.
     */
    private fun toChapterValue(type: String): String = when (type) {
        "cms_app_headline_chart" -> Chapter.CHART.value
        "cms_app_headline_guide" -> Chapter.GUIDE.value
        "cms_app_headline_programme" -> Chapter.PROGRAM.value
        "cms_app_headline_podcast_overview" -> Chapter.PODCASTS.value
        "cms_app_headline_article" -> Chapter.NEWS_ARTICLE.value
        "cms_app_headline_custom_url" -> Chapter.CUSTOM_URL.value
        "cms_app_headline_news_overview" -> Chapter.NEWS.value
        "cms_app_headline_landing_page" -> Chapter.LANDING_PAGE.value
        "cms_app_headline_podcast_feed" -> Chapter.PODCAST_FEED.value
        "cms_app_headline_app_de_studio" -> Chapter.MESSENGER.value
        else -> ""
    }

    /**
     * Built on first use and reused by every click event. trackPageLoadState instead builds a
     * fresh HomePage that carries the loaded flag.
     */
    val pageContext: PageTracking by lazy {
        PageTracking.HomePage()
    }

    fun trackPageLoadState(loaded: Boolean) {
        trackPageLoad(PageTracking.HomePage(loaded))
    }

    fun trackPrimaryAction() {
        trackClick(pageContext, AnalyticsEvent.HomeNewBroadcastItemsSeeAllEvent)
    }

    fun trackSecondaryAction() {
        trackClick(pageContext, AnalyticsEvent.HomeConcertsSeeAllEvent)
    }

    fun trackTertiaryAction() {
        trackClick(pageContext, AnalyticsEvent.HomeNewsSeeAllEvent)
    }

    fun trackQuaternaryAction() {
        trackClick(pageContext, AnalyticsEvent.HomePlaylistsSeeAllEvent)
    }

    fun trackQuinaryAction() {
        trackClick(pageContext, AnalyticsEvent.HomePodcastsSeeAllEvent)
    }

    fun trackSenaryAction() {
        trackClick(pageContext, AnalyticsEvent.HomeProgramsSeeAllEvent)
    }

    /**
     * Does nothing when no loop has been started. A cancelled loop leaves the last now-playing
     * values in place.
     */
    fun cancelJob() {
        job?.cancel()
    }

    /**
     * Orders channels ascending by their type's order value, as used by themeChannelsLiveData.
     */
    class ChannelOrderComparator: Comparator<Channel> {
        override fun compare(o: Channel, o1: Channel): Int {
            return compareValues(o.type.order, o1.type.order)
        }
    }
}
