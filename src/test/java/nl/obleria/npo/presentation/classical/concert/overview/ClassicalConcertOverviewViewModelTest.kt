package nl.obleria.npo.presentation.classical.concert.overview

import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import app.classical.GetClassicalHighlights
import app.classical.SearchClassical
import app.fullscreen.ConnectivityMonitor
import app.mapper.ClassicalConcertExtractor
import app.mapper.ClassicalConcertMapper
import app.mapper.ClassicalPerformanceMapper
import app.mapper.ClassicalPerformanceMapper2
import app.mapper.ClassicalPlaylistMapper
import app.mapper.ClassicalPlaylistMapper2
import app.mapper.ProgramMapper
import nl.obleria.npo.data.repository.ClassicalRepositoryImpl
import nl.obleria.npo.domain.model.SortOption
import nl.obleria.npo.presentation.StandInApi
import nl.obleria.npo.presentation.awaitItems
import nl.obleria.npo.presentation.awaitValue
import nl.obleria.npo.presentation.noTracking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The classical concerts overview: the stand-in's concerts through the app's classical repository. */
@RunWith(RobolectricTestRunner::class)
class ClassicalConcertOverviewViewModelTest {
    @get:Rule
    val api = StandInApi()

    private val viewModel by lazy {
        val repository = ClassicalRepositoryImpl(
            api.client, ClassicalPlaylistMapper2(), ClassicalPlaylistMapper(), ClassicalPerformanceMapper2(),
            ClassicalConcertExtractor(), ClassicalConcertMapper(), ClassicalPerformanceMapper(), ProgramMapper(),
        )
        ClassicalConcertOverviewViewModel(
            GetClassicalHighlights(repository), SearchClassical(repository),
            ConnectivityMonitor(RuntimeEnvironment.getApplication()), PageClickTracker(noTracking), PageViewTracker(noTracking),
        )
    }

    /** Waits until the list shows these concerts, in this order. */
    private fun assertShown(vararg names: String) {
        viewModel.concerts.awaitItems { concerts -> concerts.map { it.name } == names.toList() }
    }

    @Test
    fun theListShowsTheServersConcertsAndAProgrammeFilterKeepsOnlyItsOwn() {
        assertShown("Kamermuziek aan het water", "Bach en Beethoven")

        viewModel.filterConcerts(viewModel.programs.awaitValue().single { it.name == "Het Middagconcert" })

        assertShown("Kamermuziek aan het water")
    }

    @Test
    fun everythingIsTheFirstChoiceAndTheSortOrderStaysWithTheChosenProgramme() {
        val programs = viewModel.programs.awaitValue()
        assertEquals("Alles", programs.first().name)
        assertSame(programs.first(), viewModel.selectedProgram.value)

        viewModel.sortItems(SortOption.AlphabeticAZbyTitle)
        assertShown("Bach en Beethoven", "Kamermuziek aan het water")
        viewModel.filterConcerts(programs.single { it.name == "Het Middagconcert" })
        assertShown("Kamermuziek aan het water")

        viewModel.filterConcerts(programs.first())
        assertEquals(SortOption.AlphabeticAZbyTitle, viewModel.sortOption)
        assertShown("Bach en Beethoven", "Kamermuziek aan het water")
    }
}
