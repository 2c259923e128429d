/*
 * Builds ClassicalConcertOverviewViewModel over a ClassicalRepositoryImpl and checks that the
 * program filter and the sort order work together. The first program offered is "Alles", and it
 * starts out selected. The test sorts, then filters to one program, then goes back to "Alles". At
 * each step assertShown waits until the concert names match exactly, so each step gives the list
 * time to reload before it is checked.
 */
package nl.obleria.npo.presentation.classical.concert.overview

import app.classical.GetClassicalHighlights
import app.classical.SearchClassical
import app.mapper.ClassicalConcertExtractor
import app.mapper.ClassicalConcertMapper
import app.mapper.ClassicalPerformanceMapper
import app.mapper.ClassicalPlaylistPerformanceMapper
import app.mapper.ClassicalPlaylistMapper
import app.mapper.ClassicalPlaylistOverviewMapper
import app.mapper.ProgramMapper
import nl.obleria.npo.data.repository.ClassicalRepositoryImpl
import nl.obleria.npo.domain.model.SortOption
import nl.obleria.npo.presentation.ScreenBackend
import nl.obleria.npo.presentation.awaitItems
import nl.obleria.npo.presentation.awaitValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The classical concerts overview: the stand-in's concerts through the app's classical repository. */
@RunWith(RobolectricTestRunner::class)
class ClassicalConcertOverviewViewModelTest {
    private val backend = ScreenBackend()
    /**
     * The view model is created on first access inside the test, not while the test class is being
     * built.
     */
    private val viewModel by lazy {
        val repository = ClassicalRepositoryImpl(
            backend.apollo, ClassicalPlaylistOverviewMapper(), ClassicalPlaylistMapper(), ClassicalPlaylistPerformanceMapper(),
            ClassicalConcertExtractor(), ClassicalConcertMapper(), ClassicalPerformanceMapper(), ProgramMapper(),
        )
        ClassicalConcertOverviewViewModel(
            GetClassicalHighlights(repository), SearchClassical(repository),
            backend.connectivity, backend.clicks, backend.pageViews,
        )
    }

    @After
    fun tearDown() = backend.close()

    /** Waits until the list shows these concerts, in this order. */
    private fun assertShown(vararg names: String) {
        // Compares the whole list of names, so an extra, missing or reordered concert keeps the
        // wait going instead of passing.
        viewModel.concerts.awaitItems { concerts -> concerts.map { it.name } == names.toList() }
    }

    @Test
    fun everythingIsTheFirstChoiceAndTheSortOrderStaysWithTheChosenProgramme() {
        val programs = viewModel.programs.awaitValue()
        assertEquals("Alles", programs.first().name)
        // The selected program is the very instance at the head of the list, not just an equal
        // copy.
        assertSame(programs.first(), viewModel.selectedProgram.value)

        // Sorting before filtering lets the later steps show whether the order survives a change
        // of program.
        viewModel.sortItems(SortOption.AlphabeticAZbyTitle)
        assertShown("Bach en Beethoven", "Kamermuziek aan het water")
        viewModel.filterConcerts(programs.single { it.name == "Het Middagconcert" })
        assertShown("Kamermuziek aan het water")

        // Going back to "Alles" keeps AlphabeticAZbyTitle, so both concerts come back in A–Z
        // order.
        viewModel.filterConcerts(programs.first())
        assertEquals(SortOption.AlphabeticAZbyTitle, viewModel.sortOption)
        assertShown("Bach en Beethoven", "Kamermuziek aan het water")
    }
}
