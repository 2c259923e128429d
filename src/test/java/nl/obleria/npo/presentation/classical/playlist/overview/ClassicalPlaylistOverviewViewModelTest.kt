/*
 * Feeds the view model's paged playlists into a pagedList and counts finished refreshes through
 * its load-state listener. It waits for the first load, then calls refresh on the list and waits
 * for a second one. After that it checks that a known playlist is among the loaded items.
 */
package nl.obleria.npo.presentation.classical.playlist.overview

import androidx.paging.LoadState
import app.classical.GetClassicalArtist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.obleria.npo.data.repository.MessengerBackend.Companion.awaitUntil
import nl.obleria.npo.domain.model.ClassicalPlaylist
import nl.obleria.npo.presentation.ScreenBackend
import nl.obleria.npo.presentation.ScreenBackend.Companion.pagedList
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The classical playlists overview over the stand-in's playlists. */
@RunWith(RobolectricTestRunner::class)
class ClassicalPlaylistOverviewViewModelTest {
    private val backend = ScreenBackend()
    /**
     * submitData suspends while it collects the paging data, so it runs in this main-thread scope;
     * stop cancels the scope before it closes the backend.
     */
    private val screen = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        screen.cancel()
        backend.close()
    }

    /** The list asks for its playlists again (a refresh): they load anew. */
    @Test
    fun aRefreshedListLoadsThePlaylistsAgain() {
        val viewModel = ClassicalPlaylistOverviewViewModel(
            GetClassicalArtist(backend.classical), backend.connectivity, backend.clicks, backend.pageViews,
        )
        val list = pagedList<ClassicalPlaylist> { a, b -> a.id == b.id }
        var loading = false
        var loads = 0
        // A load is counted only when refresh goes from Loading to NotLoading; a NotLoading state
        // that was not preceded by Loading leaves the count unchanged.
        list.addLoadStateListener { if (loading && it.refresh is LoadState.NotLoading) loads++; loading = it.refresh is LoadState.Loading }
        // Each new PagingData is submitted in a coroutine of its own.
        viewModel.playlists.observeForever { screen.launch { list.submitData(it) } }
        awaitUntil { loads == 1 }

        // Refreshing reloads from the first page, and its Loading-to-NotLoading step raises the
        // count to 2.
        list.refresh()
        awaitUntil { loads == 2 }
        assertTrue("Bach voor de ochtend" in list.snapshot().items.map { it.name })
    }
}
