/*
 * Builds FavoriteListViewModel from repositories over the backend's Apollo client and channel.
 * Favourites live in a DataStore file in the context's files directory. Each test seeds that store
 * with SaveFavoritesUseCase and opens the list through a ViewModelProvider over one
 * ViewModelStore. It closes the screen by clearing that store, so the next openList builds a fresh
 * view model. Results are read two ways: shown polls the rows the view model exposes, and
 * awaitStored polls the stored favourites flow.
 */
package nl.obleria.npo.presentation.favorite.list

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.classical.GetClassicalItem
import app.classical.GetClassicalPlaylist
import app.classical.SearchClassical
import app.mapper.ClassicalConcertExtractor
import app.mapper.ClassicalConcertMapper
import app.mapper.ClassicalPerformanceMapper
import app.mapper.ClassicalPlaylistPerformanceMapper
import app.mapper.ClassicalPlaylistMapper
import app.mapper.ClassicalPlaylistOverviewMapper
import app.mapper.EpisodeMapper
import app.mapper.PodcastCategoryMapper
import app.mapper.PodcastEpisodeMapper
import app.mapper.PodcastMapper
import app.mapper.CategoryPodcastMapper
import app.mapper.ProgramMapper
import app.mapper.ChannelProgramMapper
import app.mapper.RadioProgramMapper
import domain.favorite.SaveFavoritesUseCase
import domain.podcast.GetPodcastsByIds
import domain.program.GetProgramsUseCase
import favorites.GetObservableFavorites
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.obleria.npo.data.manager.FavoritesManagerImpl
import nl.obleria.npo.data.repository.ClassicalRepositoryImpl
import nl.obleria.npo.data.repository.PodcastRepositoryImpl
import nl.obleria.npo.data.repository.ProgramRepositoryImpl
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.presentation.ScreenBackend
import nl.obleria.npo.presentation.awaitValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The favourites list over the app's favourites store (DataStore), each favourite fetched from the
 * stand-in GraphQL server by its id.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteListViewModelTest {
    private val backend = ScreenBackend()
    private val context: Context = backend.context
    /**
     * A second view model opened in the same test reads this same preferences file, so it sees
     * what the first one saved.
     */
    private val favorites = FavoritesManagerImpl(
        PreferenceDataStoreFactory.create { File(context.filesDir, "favorites.preferences_pb") }, Dispatchers.IO,
    )
    /**
     * Lazy, so it is built on first use. It is shared by the search, playlist and item use cases.
     */
    private val classical by lazy {
        ClassicalRepositoryImpl(
            backend.apollo, ClassicalPlaylistOverviewMapper(), ClassicalPlaylistMapper(), ClassicalPlaylistPerformanceMapper(),
            ClassicalConcertExtractor(), ClassicalConcertMapper(), ClassicalPerformanceMapper(), ProgramMapper(),
        )
    }
    /**
     * Owns the view models; clear() calls onCleared on each and drops them, so a later openList
     * gets a new instance.
     */
    private val store = ViewModelStore()

    /**
     * While the store holds a FavoriteListViewModel the provider returns it. Otherwise the factory
     * builds one whose favourites use cases read and write the same manager the tests seed.
     */
    private fun openList(): FavoriteListViewModel = ViewModelProvider(store, viewModelFactory {
        initializer {
            FavoriteListViewModel(
                GetPodcastsByIds(PodcastRepositoryImpl(
                    backend.apollo, backend.channel, PodcastCategoryMapper(), CategoryPodcastMapper(), PodcastMapper(), EpisodeMapper(), PodcastEpisodeMapper(),
                )),
                GetProgramsUseCase(ProgramRepositoryImpl(backend.apollo, backend.channel, ChannelProgramMapper(), RadioProgramMapper())),
                GetClassicalPlaylist(classical), GetClassicalItem(classical), GetObservableFavorites(favorites),
                SaveFavoritesUseCase(favorites), backend.connectivity, backend.pageViews,
            )
        }
    })[FavoriteListViewModel::class.java]

    @After
    fun tearDown() = backend.close()

    /**
     * The rows' favourite ids must equal ids in the same order; the right ids in another order
     * keep the wait going.
     */
    private fun shown(list: FavoriteListViewModel, ids: List<String>) =
        list.getFavoritesState().awaitValue { shown -> shown.map { it.first.favoriteId } == ids }

    /**
     * Compares the stored favourites as a list, so order counts. withTimeout ends the wait after 5
     * 000 ms with a TimeoutCancellationException.
     */
    private fun awaitStored(ids: List<String>) =
        runBlocking { withTimeout(5_000) { GetObservableFavorites(favorites)().first { it.toList() == ids } } }

    /**
     * The tests destructure the first two results, which throws if fewer than two come back.
     */
    private fun concerts(): List<ClassicalConcert> = runBlocking { SearchClassical(classical)().data }

    @Test
    fun theListKeepsTheStoredOrderAndSavesAMovedOrderWhenTheScreenCloses() {
        val (newer, older) = concerts()
        // single() fails unless looking up pr-5 returns exactly one programme.
        val programme = runBlocking {
            GetProgramsUseCase(ProgramRepositoryImpl(backend.apollo, backend.channel, ChannelProgramMapper(), RadioProgramMapper()))(listOf("pr-5")).data.single()
        }
        // Saved as [older, programme, newer]; the list must show exactly this order, which differs
        // from the order the search returned.
        SaveFavoritesUseCase(favorites)(listOf(older, programme, newer))

        val list = openList()
        shown(list, listOf(older.favoriteId, programme.favoriteId, newer.favoriteId))
        // Moving position 2 to 0 puts newer first: [older, programme, newer] becomes [newer,
        // older, programme].
        list.moveFavorite(2, 0)
        // The test expects the moved order to be written when the view model is cleared;
        // awaitStored below waits for that write.
        store.clear()

        val moved = listOf(newer.favoriteId, older.favoriteId, programme.favoriteId)
        awaitStored(moved)
        // A fresh view model then shows the saved order.
        shown(openList(), moved)
    }

    @Test
    fun closingTheListBeforeItHasLoadedKeepsTheStoredFavourites() {
        val (newer, older) = concerts()
        SaveFavoritesUseCase(favorites)(listOf(older, newer))
        val stored = listOf(older.favoriteId, newer.favoriteId)
        // The write is awaited first, so the checks below compare against what really reached the
        // store.
        awaitStored(stored)

        openList()
        // Opened and closed at once, before its load can finish; the stored favourites must still
        // come back unchanged, on screen and in the store.
        store.clear()

        shown(openList(), stored)
        assertEquals(stored, runBlocking { GetObservableFavorites(favorites)().first().toList() })
    }
}
