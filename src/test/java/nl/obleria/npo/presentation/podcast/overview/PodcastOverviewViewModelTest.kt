/*
 * Builds a PodcastOverviewViewModel from the graph's podcast use cases and checks that sorting
 * reloads the list only when the option changes. It also drives PodcastsPagingSource directly
 * through two pages and then a load with the servers stopped.
 */
package nl.obleria.npo.presentation.podcast.overview

import androidx.paging.PagingSource
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.domain.model.SortOption
import nl.obleria.npo.presentation.ScreenGraph
import nl.obleria.npo.presentation.awaitMain
import nl.obleria.npo.presentation.loadedItems
import nl.obleria.npo.presentation.observed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.GetPodcastCategoriesUseCase
import usecase.GetPodcastsForCategoryUseCase

/**
 * The podcasts overview over the stand-in GraphQL data: the sort options, and the pages of
 * the channel's podcasts.
 */
@RunWith(RobolectricTestRunner::class)
class PodcastOverviewViewModelTest {
    @get:Rule
    val graph = ScreenGraph()

    /**
     * lazy defers reading graph.podcasts to the test body, after the rule has run, whereas a plain
     * initializer would run at construction, before it.
     */
    private val getPodcasts by lazy { GetPodcastsForCategoryUseCase(graph.podcasts) }

    private fun viewModel() = PodcastOverviewViewModel(
        getPodcasts, GetPodcastCategoriesUseCase(graph.podcasts), graph.connectivity, graph.trackClick, graph.trackPageView,
    )

    @Test
    fun sortingReloadsOnlyForAnotherOption() {
        val viewModel = viewModel()
        val first = awaitMain({ viewModel.podcastListItemList.observed().value })

        viewModel.sortPodcasts(SortOption.Popular)
        awaitMain({ Unit })
        // The same object as before means the Popular call did not reload, so Popular is the
        // option already in force.
        assertTrue(first === viewModel.podcastListItemList.value)

        viewModel.sortPodcasts(SortOption.AlphabeticAZ)
        // The second predicate waits for a list other than the first one.
        assertEquals(listOf("Achter de hit", "Lachen op maandag"), loadedItems(awaitMain({ viewModel.podcastListItemList.value }, { it !== first })).map { it.name })
    }

    @Test
    fun pagingEndsAtAnEmptyPageAndAnUnreachableServerIsALoadError() = runBlocking {
        val source = PodcastsPagingSource(getPodcasts, null, "popularity_rank", "asc")

        val firstPage = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        // The refresh with no key gives the first page, whose next key is 2. Loading key 2 then
        // gives an empty page with a null next key, which ends paging.
        assertEquals(2, firstPage.nextKey)
        val secondPage = source.load(PagingSource.LoadParams.Append(2, 20, false)) as PagingSource.LoadResult.Page
        assertTrue(secondPage.data.isEmpty())
        assertNull(secondPage.nextKey)

        graph.servers.stop()
        // With the servers stopped, the source returns a LoadResult.Error rather than throwing.
        assertTrue(source.load(PagingSource.LoadParams.Refresh(null, 20, false)) is PagingSource.LoadResult.Error)
    }
}
