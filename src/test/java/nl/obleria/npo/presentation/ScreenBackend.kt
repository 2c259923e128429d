package nl.obleria.npo.presentation

import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import android.annotation.SuppressLint
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.room.Room
import app.classical.GetClassicalAlbum
import app.repository.ClassicalRepository
import app.classical.GetClassicalRelated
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
import app.podcast.domain.PodcastFetcher
import broadcast.GetBroadcastByIdUseCase
import domain.broadcast.GetBroadcastItemUseCase
import nl.obleria.npo.data.repository.BroadcastItemRepositoryImpl
import nl.obleria.npo.data.repository.BroadcastRepositoryImpl
import nl.obleria.npo.data.repository.ClassicalRepositoryImpl
import nl.obleria.npo.data.repository.PlayerItemProgressRepositoryImpl
import nl.obleria.npo.data.repository.PodcastRepositoryImpl
import nl.obleria.npo.data.repository.appApolloClient
import nl.obleria.npo.data.repository.channelManager
import app.fullscreen.ConnectivityMonitor
import com.apollographql.apollo3.ApolloClient
import java.io.File
import kotlinx.coroutines.Dispatchers
import nl.obleria.npo.data.database.AppDatabase
import nl.obleria.npo.data.manager.ConfigManagerImpl
import nl.obleria.npo.data.manager.appAnalyticsManager
import nl.obleria.npo.domain.model.LocalServer
import org.robolectric.RuntimeEnvironment
import stubs.servers.StandInServers
import usecase.GetBuildFlavorChannelSlug

/**
 * Test set-up for the home, guide, search and news jobs: the stand-in servers on a free port (the app's
 * URLs point there through LocalServer), the app's GraphQL client (NetworkModule), the app's database in
 * memory, its settings store over a file of its own, the build flavour's channel from the program's channel
 * manager and the trackers over the app's analytics manager.
 */
class ScreenBackend : AutoCloseable {
    /**
     * Port 0 lets the system choose a free port; baseUrl() reports the address actually used.
     */
    val servers: StandInServers = StandInServers.start(0)
    val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Kotlin runs this block in declaration order, so the server address is set before the client
     * and repositories below are built.
     */
    init {
        System.setProperty(LocalServer.PROPERTY, servers.baseUrl())
    }

    val apollo: ApolloClient = appApolloClient()
    val database: AppDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    /**
     * The nanoTime suffix gives each backend its own preferences file, so settings written by one
     * instance are not seen by the next.
     */
    val config = ConfigManagerImpl(
        PreferenceDataStoreFactory.create { File(context.filesDir, "screens-${System.nanoTime()}.preferences_pb") },
        Dispatchers.IO
    )
    /**
     * The flavour channel slug is resolved through the channel manager over the same client.
     */
    val channels = channelManager(apollo)
    val channel = GetBuildFlavorChannelSlug(channels)
    val connectivity = ConnectivityMonitor(context)

    /** The app's repositories over that client, as the dependency graph builds them. */
    val broadcasts = BroadcastRepositoryImpl(
        apollo, channel, DayBroadcastMapper(), ProgramEpisodeMapper(), ProgramBroadcastMapper(), PositiveIntCheckerAlt()
    )
    val podcasts = PodcastRepositoryImpl(
        apollo, channel, PodcastCategoryMapper(), CategoryPodcastMapper(), PodcastMapper(), EpisodeMapper(), PodcastEpisodeMapper()
    )
    val classical: ClassicalRepository = ClassicalRepositoryImpl(
        apollo, ClassicalPlaylistOverviewMapper(), ClassicalPlaylistMapper(), ClassicalPlaylistPerformanceMapper(),
        ClassicalConcertExtractor(), ClassicalConcertMapper(), ClassicalPerformanceMapper(), ProgramMapper()
    )
    val progress = PlayerItemProgressRepositoryImpl(
        database.getPlaylistDao(),
        PodcastFetcher(podcasts),
        GetBroadcastByIdUseCase(broadcasts),
        GetBroadcastItemUseCase(
            BroadcastItemRepositoryImpl(
                apollo, channel, ProgramBroadcastItemMapper(), PositiveIntChecker(), FragmentMapper(), FragmentEpisodeMapper(),
                EpisodeFragmentMapper(), DrasaRiaMapper()
            )
        ),
        GetClassicalRelated(classical),
        GetClassicalAlbum(classical),
        Dispatchers.IO
    )

    /**
     * One analytics manager feeds both trackers below.
     */
    private val analytics = appAnalyticsManager()
    val clicks = PageClickTracker(analytics)
    val pageViews = PageViewTracker(analytics)

    /**
     * The database is closed before the servers stop.
     */
    override fun close() {
        database.close()
        servers.stop()
    }

    companion object {
        /** A paged list as a screen's adapter receives it; two items are one when [sameItem] says so. */
        fun <T : Any> pagedList(sameItem: (T, T) -> Boolean) = AsyncPagingDataDiffer(
            object : DiffUtil.ItemCallback<T>() {
                // Identity is left to the caller, while content equality always uses ==.
                override fun areItemsTheSame(oldItem: T, newItem: T) = sameItem(oldItem, newItem)
                // The lint check is suppressed because == on a generic T is intended here.
                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
            },
            object : ListUpdateCallback {
                // No view exists, so every list update is ignored; tests read items only through
                // the differ's snapshot.
                override fun onInserted(position: Int, count: Int) = Unit
                override fun onRemoved(position: Int, count: Int) = Unit
                override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
                override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
            },
            Dispatchers.Main,
            Dispatchers.Main
        )
    }
}
