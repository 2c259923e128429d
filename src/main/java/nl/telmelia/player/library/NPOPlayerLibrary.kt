/*
 * Sets up the player library once per process and builds players, stream-link loaders and JS
 * bridges from its modules. init gives analytics the tag, stores the application context and
 * environment, and then initializes the API, stream-link, analytics, offline, player-UI and
 * connection modules. Later calls rely on that shared state, so init must run first. Reading
 * applicationContext or environment before init throws UninitializedPropertyAccessException.
 */
package nl.telmelia.player.library

import android.content.Context
import app.ads.AdDispatcher
import app.analytics.Analytics
import app.device.isLeanback
import app.player3.NPOPlayer
import appcontext.AppContext
import jsbridge.JsBridgeHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import nl.telmelia.player.library.domain.common.model.JWTString
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.data.analytics.module.AnalyticsModule
import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.data.connectivity.ConnectionModule
import nl.telmelia.player.library.data.offline.module.OfflineModule
import nl.telmelia.player.library.data.player.ui.module.PlayerUIModule
import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule
import nl.telmelia.player.library.domain.analytics.model.PageTrackerProvider
import nl.telmelia.player.library.domain.analytics.model.PlayerPageTracker
import nl.telmelia.player.library.domain.common.enums.Environment
import nl.telmelia.player.library.domain.player.model.PlayerInfo
import nl.telmelia.player.library.domain.stream_link.StreamInfoMapper
import nl.telmelia.player.library.domain.usecase.GetStreamLinkNPOSource
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin
import nl.telmelia.player.library.presentation.model.NPOPlayerConfig
import nl.telmelia.tag.sdk.NpoTag
import okhttp3.Interceptor
import source.PlayerSourceProvider
import streamlink.StreamLinkNpoSource

object NPOPlayerLibrary {

    /**
     * Volatile so a context set by init on one thread is visible to readers on other threads.
     */
    @Volatile
    private lateinit var applicationContext: Context

    @Volatile
    private lateinit var environment: Environment

    fun init(context: Context, environment: Environment, interceptors: List<Interceptor>?, npoTag: NpoTag, keepUIUpToDate: Boolean) {
        // This must come before initialize, because initializeModules reads AnalyticsModule.npoTag
        // when it starts Analytics.
        AnalyticsModule.initializeDI(npoTag)
        initialize(context, environment, interceptors, keepUIUpToDate)
    }

    /**
     * Resolved from resources on first read and cached after that, so reading it before init
     * throws.
     */
    val defaultCastApplicationID: String by lazy {
        applicationContext.getString(R.string.cast_receiver_id_production)
    }

    /**
     * On a leanback (TV) device the name is "exampleplayer-androidtv", otherwise
     * "exampleplayer-android"; both come with fixed version strings.
     */
    private fun playerInfo(): PlayerInfo {
        return PlayerInfo(
            if (applicationContext.isLeanback) "exampleplayer-androidtv" else "exampleplayer-android",
            "1.2.0",
            "1.0",
        )
    }

    // Context and environment are only taken from the first call.
    private fun initialize(
        context: Context,
        environment: Environment,
        interceptors: List<Interceptor>?,
        keepUIUpToDate: Boolean,
    ) {
        // Storing the application context rather than the given one keeps this process-wide object
        // from holding a shorter-lived context.
        if (!this::applicationContext.isInitialized) {
            synchronized(this) {
                applicationContext = context.applicationContext
            }
        }
        // First call wins: init with environment A and then B keeps A for every module.
        if (!this::environment.isInitialized) {
            synchronized(this) {
                this.environment = environment
            }
        }

        // Runs on every call: a later start re-initializes all modules with its own interceptors
        // and keepUIUpToDate, but with the first context and environment.
        initializeModules(interceptors, keepUIUpToDate)
    }

    /**
     * Every module gets the stored context and environment, not the current call's arguments, so
     * repeated inits stay consistent.
     */
    private fun initializeModules(interceptors: List<Interceptor>?, keepUIUpToDate: Boolean) {
        ApiModule.initializeDI(applicationContext, interceptors)
        StreamLinkModule.initializeDI(environment)
        Analytics.start(
            AnalyticsModule.npoTag,
            playerInfo(),
        )
        OfflineModule.initializeDI(applicationContext)
        PlayerUIModule.initializeDI(environment, applicationContext, keepUIUpToDate)
        ConnectionModule.initializeDI(applicationContext)
        AppContext.setApplicationContext(applicationContext)
    }

    /**
     * Reads the UI model and the connection managers from modules that init set up. DRM refresh
     * loads sources through StreamLinkLoader on the IO dispatcher.
     */
    fun createPlayer(
        context: Context,
        pageTracker: PlayerPageTracker,
        adManager: AdDispatcher,
        npoPlayerConfig: NPOPlayerConfig,
    ): NPOPlayer {
        val uiRepository = PlayerUIModule.getUiRepository().getUiModel()
        val connectivityManager = ConnectionModule.npoConnectivityManager
        val noiseManager = ConnectionModule.npoNoiseManager
        // Work given to externalScope runs in GlobalScope, so the caller's scope ending does not
        // cancel it.
        return NPOPlayerBitmovin(
            context = context,
            pageTracker = pageTracker,
            npoPlayerConfig = npoPlayerConfig,
            adManager = adManager,
            npoConnectivityManager = connectivityManager,
            npoNoiseManager = noiseManager,
            drmRefresher = PlayerSourceProvider(StreamLinkLoader, Dispatchers.IO),
            uiModel = uiRepository,
            externalScope = GlobalScope,
            mainDispatcher = Dispatchers.Main,
            ioDispatcher = Dispatchers.IO,
        )
    }

    object OfflineContentAccess {
        fun repository() = OfflineModule.getNpoOfflineContentManager()
    }

    /**
     * Builds a fresh source for each request, mapping results with the environment stored by init.
     */
    object StreamLinkLoader {
        private fun createStreamLinkSource(): GetStreamLinkNPOSource =
            StreamLinkNpoSource(
                StreamLinkModule.streamLinkRepository,
                StreamInfoMapper(environment),
            )

        /**
         * Unwraps the JWT to its raw string before it requests the stream link.
         */
        suspend fun loadSourceConfig(jwt: JWTString): NPOSourceConfig = createStreamLinkSource().requestStreamLink(jwt.value)
    }

    /**
     * Uses the API module's Moshi instance, so it depends on init having run
     * ApiModule.initializeDI.
     */
    fun createJsBridge(
        pageTrackerProvider: PageTrackerProvider,
        streamLinkProvider: () -> String?,
    ) = JsBridgeHolder(
        ApiModule.moshi,
        pageTrackerProvider,
        streamLinkProvider,
    )
}
