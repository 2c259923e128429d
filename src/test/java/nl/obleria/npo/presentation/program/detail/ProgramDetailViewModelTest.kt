/*
 * Builds a ProgramDetailViewModel from the graph's program, broadcast and broadcast item use
 * cases. It checks how canSwipe, hasBroadcasts and hasBroadcastItems follow the program that is
 * loaded.
 */
package nl.obleria.npo.presentation.program.detail

import broadcasts.HasBroadcastsUseCase
import domain.broadcast.GetBroadcastItemCountUseCase
import domain.program.GetProgramsUseCase
import favorites.AddOrRemoveItemFromFavorites
import favorites.GetObservableFavorites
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
 * The program detail over the stand-in GraphQL data: its broadcasts and broadcast items
 * tabs are usable only when the totals say the programme has any.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramDetailViewModelTest {
    @get:Rule
    val graph = ScreenGraph()

    /**
     * Each use case wraps one graph repository, and they are passed in the constructor's order.
     */
    private fun viewModel() = with(graph) {
        ProgramDetailViewModel(
            GetObservableFavorites(favorites), GetProgramsUseCase(programs), HasBroadcastsUseCase(broadcasts),
            GetBroadcastItemCountUseCase(broadcastItems), AddOrRemoveItemFromFavorites(favorites), OfflineSyncStarter(offline),
            connectivity, trackClick, trackPageView,
        )
    }

    @Test
    fun aProgrammeWithoutBroadcastsOrItemsOnTheChannelTurnsItsTabsOff() {
        val viewModel = viewModel()
        val canSwipe = viewModel.canSwipe.observed()
        viewModel.onProgramLoaded(Program(id = "pr-1", slug = "de-ochtendshow"))
        // Loading pr-1 first sets canSwipe to true, so the false read later comes from loading
        // pr-5 and not from an initial value.
        awaitMain({ canSwipe.value }, { it })

        // Loading another program on the same view model must turn all three flags to false, and
        // each wait ends at the first false.
        viewModel.onProgramLoaded(Program(id = "pr-5", slug = "het-middagconcert", name = "Het Middagconcert"))

        assertEquals(false, awaitMain({ canSwipe.value }, { !it }))
        awaitMain({ viewModel.hasBroadcasts.value }, { !it })
        assertEquals(false, awaitMain({ viewModel.hasBroadcastItems.value }, { !it }))
    }
}
