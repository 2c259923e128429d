package nl.obleria.npo.presentation.program.overview

import domain.program.GetProgramsForRangeUseCase
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.SortOption
import nl.obleria.npo.presentation.ScreenGraph
import nl.obleria.npo.presentation.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The programs overview over the stand-in GraphQL data: the channel's programmes, in the
 * order of the chosen sort option. The screen itself waits for its base fragment.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramOverviewViewModelTest {
    @get:Rule
    val graph = ScreenGraph()

    @Test
    fun theChannelsProgrammesShowInTheChosenOrder() {
        val viewModel = ProgramOverviewViewModel(GetProgramsForRangeUseCase(graph.programs), graph.connectivity, graph.trackClick, graph.trackPageView)
        awaitMain({ viewModel.state.value }, { it == DataState.SUCCESS })

        viewModel.sortPodcasts(SortOption.AlphabeticZA)

        awaitMain({ viewModel.state.value }, { it == DataState.SUCCESS })
        assertEquals(listOf("Middag met Mila", "De Ochtendshow", "Avondklanken"), viewModel.podcasts.value?.map { it.name })
    }
}
