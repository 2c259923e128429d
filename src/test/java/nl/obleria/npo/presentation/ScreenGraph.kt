package nl.obleria.npo.presentation

import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.LiveData
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.room.Room
import app.classical.GetClassicalAlbum
import app.classical.GetClassicalRelated
import app.fullscreen.ConnectivityMonitor
import app.mapper.ClassicalConcertExtractor
import app.mapper.ClassicalConcertMapper
import app.mapper.ClassicalPerformanceMapper
import app.mapper.ClassicalPlaylistPerformanceMapper
import app.mapper.ClassicalPlaylistMapper
import app.mapper.ClassicalPlaylistOverviewMapper
import app.mapper.DrasaRiaMapper
import app.mapper.EpisodeFragmentMapper
import app.mapper.EpisodeMapper
import app.mapper.FragmentEpisodeMapper
import app.mapper.ProgramBroadcastItemMapper
import app.mapper.FragmentMapper
import app.mapper.PodcastCategoryMapper
import app.mapper.PodcastEpisodeMapper
import app.mapper.PodcastMapper
import app.mapper.CategoryPodcastMapper
import app.mapper.PositiveIntChecker
import app.mapper.PositiveIntCheckerAlt
import app.mapper.ProgramEpisodeMapper
import app.mapper.DayBroadcastMapper
import app.mapper.ProgramBroadcastMapper
import app.mapper.ProgramMapper
import app.mapper.ChannelProgramMapper
import app.mapper.RadioProgramMapper
import app.podcast.domain.PodcastFetcher
import app.settings.OfflineImageStorage
import broadcast.GetBroadcastByIdUseCase
import domain.broadcast.GetBroadcastItemUseCase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.obleria.npo.data.database.AppDatabase
import nl.obleria.npo.data.manager.ConfigManagerImpl
import nl.obleria.npo.data.manager.appAnalyticsManager
import nl.obleria.npo.data.manager.FavoritesManagerImpl
import nl.obleria.npo.data.manager.OfflineManagerImpl
import nl.obleria.npo.data.manager.QueueManagerImpl
import nl.obleria.npo.data.manager.SettingsManagerImpl
import nl.obleria.npo.data.repository.BroadcastItemRepositoryImpl
import nl.obleria.npo.data.repository.BroadcastRepositoryImpl
import nl.obleria.npo.data.repository.ClassicalRepositoryImpl
import nl.obleria.npo.data.repository.PlayerItemProgressRepositoryImpl
import nl.obleria.npo.data.repository.PodcastRepositoryImpl
import nl.obleria.npo.data.repository.ProgramRepositoryImpl
import nl.obleria.npo.data.repository.appApolloClient
import nl.obleria.npo.data.repository.channelManager
import nl.obleria.npo.domain.model.LocalServer
import nl.telmelia.player.library.data.offline.module.OfflineModule
import offline2.OfflineDownloadGateway
import offline2.OfflineStatusGateway
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.servers.StandInServers
import usecase.GetBuildFlavorChannelSlug

/**
 * The parts the podcast, program and broadcast screens are built from, joined as the app's
 * component joins them, over the stand-in servers (the GraphQL data on a free loopback port, which
 * the app reaches through the `local.server` setting), the app's preferences and an in-memory
 * database. The build flavour's channel is Radio 2.
 */
class ScreenGraph : ExternalResource() {
    val context = RuntimeEnvironment.getApplication()
    /**
     * Assigned only in before(), so reading it earlier throws.
     */
    lateinit var servers: StandInServers
    /**
     * Lazy, so the client is first built after before() has set the server address.
     */
    private val client by lazy { appApolloClient() }

    override fun before() {
        servers = StandInServers.start(0)
        System.setProperty(LocalServer.PROPERTY, servers.baseUrl())
    }

    /**
     * Clearing the property keeps the address of the stopped servers from carrying into code run
     * after this rule.
     */
    override fun after() {
        database.close()
        System.clearProperty(LocalServer.PROPERTY)
        servers.stop()
    }

    /** The build flavour's channel (Radio 2), as the program's channel manager reports it. */
    private val flavorChannelSlug by lazy { GetBuildFlavorChannelSlug(channelManager(client)) }

    /**
     * Every repository shares the one client and the flavour channel slug.
     */
    val podcasts by lazy {
        PodcastRepositoryImpl(client, flavorChannelSlug, PodcastCategoryMapper(), CategoryPodcastMapper(), PodcastMapper(), EpisodeMapper(), PodcastEpisodeMapper())
    }
    val programs by lazy { ProgramRepositoryImpl(client, flavorChannelSlug, ChannelProgramMapper(), RadioProgramMapper()) }
    val broadcasts by lazy {
        BroadcastRepositoryImpl(client, flavorChannelSlug, DayBroadcastMapper(), ProgramEpisodeMapper(), ProgramBroadcastMapper(), PositiveIntCheckerAlt())
    }
    val broadcastItems by lazy {
        BroadcastItemRepositoryImpl(
            client, flavorChannelSlug, ProgramBroadcastItemMapper(), PositiveIntChecker(), FragmentMapper(),
            FragmentEpisodeMapper(), EpisodeFragmentMapper(), DrasaRiaMapper(),
        )
    }
    private val classical by lazy {
        ClassicalRepositoryImpl(
            client, ClassicalPlaylistOverviewMapper(), ClassicalPlaylistMapper(), ClassicalPlaylistPerformanceMapper(), ClassicalConcertExtractor(),
            ClassicalConcertMapper(), ClassicalPerformanceMapper(), ProgramMapper(),
        )
    }

    /**
     * One store over a fixed file name in filesDir, read and written by all four managers below.
     */
    private val preferences by lazy { PreferenceDataStoreFactory.create { File(context.filesDir, "app.preferences_pb") } }
    val favorites by lazy { FavoritesManagerImpl(preferences, Dispatchers.IO) }
    val queue by lazy { QueueManagerImpl(preferences, Dispatchers.IO) }
    val settings by lazy { SettingsManagerImpl(preferences, Dispatchers.IO) }
    val config by lazy { ConfigManagerImpl(preferences, Dispatchers.IO) }

    /**
     * Closed in after(); because it is lazy, that call builds a database if no test touched it.
     */
    val database: AppDatabase by lazy { Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build() }
    val progress by lazy {
        PlayerItemProgressRepositoryImpl(
            database.getPlaylistDao(), PodcastFetcher(podcasts), GetBroadcastByIdUseCase(broadcasts), GetBroadcastItemUseCase(broadcastItems),
            GetClassicalRelated(classical), GetClassicalAlbum(classical), Dispatchers.IO,
        )
    }
    val offline by lazy {
        // The part of the player library's start that its offline storage needs.
        OfflineModule.initializeDI(context)
        // Can only be called after initializeDI above, as the comment before it says.
        val storage = modules.OfflineStorageFactory.provide()
        OfflineManagerImpl(
            OfflineStatusGateway(storage), OfflineDownloadGateway(storage), database.getOfflinePlayerItemDao(), OfflineImageStorage(context), Dispatchers.IO,
        )
    }
    /**
     * Lazy like the rest, so it exists only for tests that use it.
     */
    val connectivity by lazy { ConnectivityMonitor(context) }

    private val analytics by lazy { appAnalyticsManager() }
    /**
     * Both trackers share the one analytics manager.
     */
    val trackClick by lazy { PageClickTracker(analytics) }
    val trackPageView by lazy { PageViewTracker(analytics) }
}

/**
 * Runs the main looper, where the view models' coroutines resume, until [read] gives a value
 * that is [done]; the network is answered on other threads meanwhile.
 */
fun <T> awaitMain(read: () -> T?, done: (T) -> Boolean = { true }): T {
    // The whole wait is capped at 30 seconds from the first call.
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        // idle() runs every task queued on the main looper, where the view models resume.
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the first non-null value that passes done; a null or rejected value means
        // another round.
        read()?.takeIf(done)?.let { return it }
        // Past the deadline, check throws an IllegalStateException showing one more read, to help
        // find what never arrived.
        check(System.currentTimeMillis() < end) { "timed out; last value ${read()}" }
        // The pause gives the threads answering network requests time to work before the looper
        // runs again.
        Thread.sleep(20)
    }
}

/** The current value of a LiveData that only computes while observed. */
fun <T> LiveData<T>.observed(): LiveData<T> = also { it.observeForever { } }

/**
 * The rows the pages of [pagingData] give once the first load has ended, as a list shows them.
 */
fun <T : Any> loadedItems(pagingData: PagingData<T>): List<T> {
    // Items count as the same only when they are equal, and both dispatchers are Main, so all
    // diffing runs on the looper that awaitMain drives.
    val differ = AsyncPagingDataDiffer(
        object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        },
        object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = Unit
            override fun onRemoved(position: Int, count: Int) = Unit
            override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
            override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
        },
        Dispatchers.Main,
        Dispatchers.Main,
    )
    // Before any load starts, refresh is already NotLoading with an empty list, so loaded is set
    // only by a non-Loading state that follows a Loading one. For NotLoading, Loading, NotLoading,
    // the first is ignored, the second sets sawLoading and the third sets loaded; an Error after
    // Loading also ends the wait.
    var sawLoading = false
    var loaded = false
    differ.addLoadStateListener {
        if (it.refresh is LoadState.Loading) sawLoading = true else if (sawLoading) loaded = true
    }
    // submitData suspends while it collects the pages, so it runs in its own main-thread
    // coroutine.
    CoroutineScope(Dispatchers.Main).launch { differ.submitData(pagingData) }
    // takeIf yields null until loaded is set, which keeps awaitMain looping; the items are then
    // returned from the snapshot.
    return awaitMain({ differ.snapshot().items.takeIf { loaded } })
}
