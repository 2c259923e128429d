package nl.obleria.npo.presentation.program.detail

import broadcasts.HasBroadcastsUseCase
import domain.broadcast.GetBroadcastItemCountUseCase
import domain.program.GetProgramsUseCase
import favorites.AddOrRemoveItemFromFavorites
import favorites.GetObservableFavorites
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.presentation.ScreenGraph
import nl.obleria.npo.presentation.awaitMain
import nl.obleria.npo.presentation.observed
import offline.usecases.OfflineSyncStarter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The program detail (J15) over the stand-in GraphQL data: a programme loaded by its id, made a
 * favourite, and its broadcasts and broadcast items tabs usable only when the totals say the
 * programme has any. The screen itself waits for its base fragment and, through its tabs, for
 * PlayerViewModel.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramDetailViewModelTest {
    @get:Rule
    val graph = ScreenGraph()

    private fun viewModel() = with(graph) {
        ProgramDetailViewModel(
            GetObservableFavorites(favorites), GetProgramsUseCase(programs), HasBroadcastsUseCase(broadcasts),
            GetBroadcastItemCountUseCase(broadcastItems), AddOrRemoveItemFromFavorites(favorites), OfflineSyncStarter(offline),
            connectivity, trackClick, trackPageView,
        )
    }

    @Test
    fun aProgrammeOpensByIdWithBothTabsAndCanBeMadeAFavourite() {
        val viewModel = viewModel()
        val canSwipe = viewModel.canSwipe.observed()

        viewModel.loadProgramById("pr-1")

        assertEquals(DataState.SUCCESS, awaitMain({ viewModel.dataState.value }, { it == DataState.SUCCESS }))
        assertEquals("De Ochtendshow", viewModel.program.value?.name)
        assertEquals(true, awaitMain({ canSwipe.value }, { it }))
        assertEquals(listOf(true, true), listOf(viewModel.hasBroadcasts.value, viewModel.hasBroadcastItems.value))

        viewModel.toggleFavorite(viewModel.program.value!!)
        assertEquals(true, awaitMain({ viewModel.isFavorite.observed().value }, { it }))
    }

    @Test
    fun aProgrammeWithoutBroadcastsOrItemsOnTheChannelTurnsItsTabsOff() {
        val viewModel = viewModel()
        val canSwipe = viewModel.canSwipe.observed()
        viewModel.onProgramLoaded(Program(id = "pr-1", slug = "de-ochtendshow"))
        awaitMain({ canSwipe.value }, { it })

        viewModel.onProgramLoaded(Program(id = "pr-5", slug = "het-middagconcert", name = "Het Middagconcert"))

        assertEquals(false, awaitMain({ canSwipe.value }, { !it }))
        awaitMain({ viewModel.hasBroadcasts.value }, { !it })
        assertEquals(false, awaitMain({ viewModel.hasBroadcastItems.value }, { !it }))
    }
}
