/*
 * Tests the news view models against ScreenBackend's Apollo client through the real
 * NewsRepositoryImpl and its mappers. The overview model's LiveData of paging data is fed into a
 * paged list from pagedList, as a screen's adapter would receive it; a load-state listener keeps
 * the latest states and titles reads the list's snapshot. Article pages are built per build
 * settings so their authorisation headers can be compared. After each test the coroutine scope is
 * cancelled, then the backend is closed.
 */
package nl.obleria.npo.presentation.newsarticle

import android.util.Base64
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.messages.model.MessageItem
import app.mapper.NewsArticleMapper
import app.mapper.NewsArticlesPodcastMapper
import app.news.usecase.FetchNewsPageUseCase
import app.news.usecase.FetchNewsUseCase
import app.providers.EnvironmentTypeProvider
import app.settings.EnvironmentProvider
import auth2.AccessTokenProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.obleria.npo.data.repository.NewsRepositoryImpl
import nl.obleria.npo.data.repository.appBuild
import nl.obleria.npo.data.repository.appEnvironment
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.NewsArticle
import nl.obleria.npo.data.repository.MessengerBackend.Companion.awaitUntil
import nl.obleria.npo.presentation.ScreenBackend
import nl.obleria.npo.presentation.ScreenBackend.Companion.pagedList
import nl.obleria.npo.presentation.newsarticle.detail.NewsArticleViewModel
import nl.obleria.npo.presentation.newsarticle.overview.NewsArticleOverviewViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.servers.StandInServers

@RunWith(RobolectricTestRunner::class)
class NewsArticleViewModelsTest {
    private val backend = ScreenBackend()
    private val repository = NewsRepositoryImpl(backend.apollo, NewsArticlesPodcastMapper(), NewsArticleMapper())
    private val list = NewsArticleOverviewViewModel(
        FetchNewsPageUseCase(repository), backend.channel, backend.connectivity, backend.pageViews
    )

    /** The article list as the screen's adapter receives it. */
    private val shown = pagedList<NewsArticle> { a, b -> a.id == b.id }
    /**
     * The scope on the main dispatcher runs submitData, which suspends while the paging stream
     * lasts; stop cancels it.
     */
    private val screen = CoroutineScope(Dispatchers.Main)
    private var loadStates: CombinedLoadStates? = null

    init {
        // Only the latest CombinedLoadStates is kept, which the failing-list test polls for an
        // error.
        shown.addLoadStateListener { loadStates = it }
    }

    @After
    fun stop() {
        // Cancelling first ends the collectors launched by showList before the backend they load
        // from is closed.
        screen.cancel()
        backend.close()
    }

    private fun titles() = shown.snapshot().items.map { it.title }

    /**
     * observeForever has no lifecycle, so every emitted PagingData is submitted in a new coroutine
     * on screen until the test ends.
     */
    private fun showList() = list.newsArticles.observeForever { screen.launch { shown.submitData(it) } }

    /** The article page with the app's authorisation for the environment that the build's settings pick. */
    private fun articlePage(build: MessageItem) = NewsArticleViewModel(
        FetchNewsUseCase(repository),
        AccessTokenProvider(EnvironmentProvider(EnvironmentTypeProvider(appEnvironment(build)), build)),
        backend.channel,
        backend.connectivity,
        backend.pageViews
    )

    @Test
    fun anArticleOpenedByItsIdLoadsItWithTheStagingCredentialsOnlyAndAnUnknownIdIsEmpty() {
        val page = articlePage(appBuild())
        page.loadNewsArticleById("ar-2")
        awaitUntil { page.newsArticle.value != null }
        assertEquals("Festivalzomer: dit zijn de namen", page.getNewsArticleTitle())
        // The default build's page carries no authorisation headers.
        assertNull(page.headers)

        val staging = articlePage(appBuild(testBuild = true))
        staging.setNewsArticle(page.newsArticle.value!!)
        // NO_WRAP leaves out line breaks, so the header value is the single Base64 line of the
        // build's sender string.
        val credentials = Base64.encodeToString(appBuild().sender.toByteArray(), Base64.NO_WRAP)
        assertEquals(mapOf("Authorization" to "Basic $credentials"), staging.headers)

        page.loadNewsArticleById("ar-5")
        // An id the server does not know ends in DataState.EMPTY, not in an error.
        awaitUntil { page.dataState.value == DataState.EMPTY }
    }

    @Test
    fun aListThatFailsToLoadIsAnErrorUntilItIsReloaded() {
        // The port is kept before the servers stop so that the restart below listens where the
        // repository's client already points.
        val port = java.net.URI(backend.servers.baseUrl()).port
        backend.servers.stop()
        showList()
        // With no server, the list's first refresh ends in LoadState.Error.
        awaitUntil { loadStates?.refresh is LoadState.Error }

        // use closes the restarted servers when the block ends.
        StandInServers.start(port).use {
            list.reload()
            // the channel's featured articles, newest first
            awaitUntil {
                titles() == listOf("Top 40 van deze week bekend", "Festivalzomer: dit zijn de namen", "Luister terug: Achter de hit")
            }
        }
    }

    /** The screen's list asks for its articles again (a refresh): they load anew. */
    @Test
    fun aRefreshedListLoadsTheArticlesAgain() {
        var loading = false
        var loads = 0
        // Counts finished refreshes: loading remembers whether the previous state was Loading, and
        // it is read before being updated, so a Loading followed by a NotLoading adds one (loads
        // goes 0 to 1), while a NotLoading without a Loading before it adds nothing.
        shown.addLoadStateListener { if (loading && it.refresh is LoadState.NotLoading) loads++; loading = it.refresh is LoadState.Loading }
        showList()
        awaitUntil { loads == 1 }

        // A refresh makes a second Loading-to-NotLoading pass, so loads reaches 2.
        shown.refresh()
        awaitUntil { loads == 2 }
        assertEquals(listOf("Top 40 van deze week bekend", "Festivalzomer: dit zijn de namen", "Luister terug: Achter de hit"), titles())
    }
}
