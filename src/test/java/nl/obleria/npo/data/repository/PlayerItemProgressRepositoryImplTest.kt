/*
 * Checks how the progress repository stores listening positions and builds its continue-listening
 * list. It runs over an in-memory Room database and the client of the GraphQlServer rule. Each
 * test either saves through the repository and polls the stored row back, or seeds rows straight
 * into the playlist DAO and reads the repository's progress flow, which asks the GraphQL server
 * for the seeded item. The database is closed after every test.
 */
package nl.obleria.npo.data.repository

import androidx.room.Room
import app.classical.GetClassicalAlbum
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
import download.PlayerItemProgressEntity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.obleria.npo.data.database.AppDatabase
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.PlayerItemProgress
import nl.obleria.npo.domain.model.PlayerItemType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerItemProgressRepositoryImplTest {
    /**
     * Supplies the client that every repository here uses, records the variables of the request it
     * answered, and serves the answer queued with respond.
     */
    @get:Rule
    val graphQl = GraphQlServer()

    /**
     * The in-memory database lives only as long as this test instance; close() releases it after
     * each test.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    /**
     * Lazy, so graphQl.client is first read inside a test, once the rule is active, not while the
     * test class is being constructed.
     */
    private val repository by lazy {
        val client = graphQl.client
        val classical = ClassicalRepositoryImpl(
            client, ClassicalPlaylistOverviewMapper(), ClassicalPlaylistMapper(), ClassicalPlaylistPerformanceMapper(),
            ClassicalConcertExtractor(), ClassicalConcertMapper(), ClassicalPerformanceMapper(), ProgramMapper(),
        )
        // Built from the same parts the app passes in; only the podcast path is exercised by these
        // tests.
        PlayerItemProgressRepositoryImpl(
            database.getPlaylistDao(),
            PodcastFetcher(PodcastRepositoryImpl(client, flavorChannelSlug, PodcastCategoryMapper(), CategoryPodcastMapper(), PodcastMapper(), EpisodeMapper(), PodcastEpisodeMapper())),
            GetBroadcastByIdUseCase(BroadcastRepositoryImpl(client, flavorChannelSlug, DayBroadcastMapper(), ProgramEpisodeMapper(), ProgramBroadcastMapper(), PositiveIntCheckerAlt())),
            GetBroadcastItemUseCase(BroadcastItemRepositoryImpl(client, flavorChannelSlug, ProgramBroadcastItemMapper(), PositiveIntChecker(), FragmentMapper(), FragmentEpisodeMapper(), EpisodeFragmentMapper(), DrasaRiaMapper())),
            GetClassicalRelated(classical),
            GetClassicalAlbum(classical),
            Dispatchers.IO,
        )
    }

    @After
    fun close() = database.close()

    /**
     * The 600-second duration is what the near-the-end expectations below are measured against.
     */
    private val episode = Episode(id = "e1", feedId = "f1", name = "Aflevering", durationInSeconds = Duration.ofSeconds(600))

    /**
     * Saves and then polls every 10 ms until the row holds the saved position or has been marked
     * fully played, so a save that lands after the call returns is still seen; past 5 seconds
     * withTimeout fails the test. With 590.0 the stored position becomes 0.0, so only the
     * fullyPlayed half of the condition can end the loop.
     */
    private suspend fun savedProgress(position: Double): PlayerItemProgress = withTimeout(5_000) {
        repository.savePlayerItemProgress(episode, position, null)
        var saved = repository.getProgressForPlayerItem("e1")
        while (saved == null || (!saved.fullyPlayed && saved.progressInSeconds != position)) {
            delay(10)
            saved = repository.getProgressForPlayerItem("e1")
        }
        saved
    }

    @Test
    fun progressNearTheEndCountsAsFullyPlayedAndAShortListenIsNotContinued() = runBlocking {
        // Half of the 600-second episode keeps its position with the fifth value false; 590, ten
        // seconds before the end, flips that value to true and resets the position to 0.0.
        assertEquals(PlayerItemProgress("e1", PlayerItemType.PODCAST_EPISODE, "f1", 300.0, false, true), savedProgress(300.0))
        assertEquals(PlayerItemProgress("e1", PlayerItemType.PODCAST_EPISODE, "f1", 0.0, true, true), savedProgress(590.0))

        // Seeds an earlier 5-second row with its last flag true directly through the DAO,
        // bypassing the repository's own rules.
        database.getPlaylistDao().insert(PlayerItemProgressEntity("e1", PlayerItemType.PODCAST_EPISODE, "f1", 5.0, false, true))
        // Saving 15 seconds over that row stores the position but turns the last flag false.
        assertEquals(PlayerItemProgress("e1", PlayerItemType.PODCAST_EPISODE, "f1", 15.0, false, false), savedProgress(15.0))
    }

    @Test
    fun continueListeningFetchesEachStartedItemOnceItHasTwentySeconds() = runBlocking {
        val dao = database.getPlaylistDao()
        // Two started episodes of the same feed: one at 120 seconds and one at 12 seconds.
        dao.insert(PlayerItemProgressEntity("e1", PlayerItemType.PODCAST_EPISODE, "f1", 120.0, false, true))
        dao.insert(PlayerItemProgressEntity("e2", PlayerItemType.PODCAST_EPISODE, "f1", 12.0, false, true))
        // Only e1 gets a queued answer; the assertions below show e2 is never requested.
        graphQl.respond(
            """{"podcast_episodes":{"total":1,"data":[{"__typename":"podcast_episodes","podcast_feeds":{"name":"Podcast","image_url":"feed.jpg","core_broadcasters":[]},
               "id":"e1","mid":"EP_1","feed_id":"f1","name":"Aflevering","slug":"aflevering","image_url":"e.jpg","url":"https://example.invalid/e1.mp3",
               "related_url":null,"description_html":null,"duration":"00:10:00","published_at":null,"thumb_url":null}]}}"""
        )

        // The first value the flow emits must be non-null, or the !! fails the test.
        val items = repository.progressFlow.first()!!

        assertEquals("e1", graphQl.variables().getString("id"))
        // Only the 120-second item appears, paired with its stored position; the test name puts
        // the cut at twenty seconds, and the data only shows 12 seconds falling below it.
        assertEquals(listOf("e1" to 120.0), items.map { it.item.identifier to it.savedPosition })
    }
}
