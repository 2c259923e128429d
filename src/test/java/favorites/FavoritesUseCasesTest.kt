/*
 * Connects the toggle and observe use cases to one FavoritesManagerImpl. The manager is backed by
 * a Preferences DataStore on a file in the app's files directory. A toggle only writes, and the
 * result is read back through the favourites flow. Each check therefore waits for the first
 * emission that meets a predicate, not simply the first emission.
 */
package favorites

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.obleria.npo.data.manager.FavoritesManagerImpl
import nl.obleria.npo.domain.model.Podcast
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The favourites' use cases over the app's favourites manager on a preference file of its own:
 * favourites are stored as ids with their type's prefix, which the favourites list filters on.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesUseCasesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The DataStore does its work on Dispatchers.IO, so a toggle's write may land after a
     * collector has already seen the old set.
     */
    private val favoritesManager =
        FavoritesManagerImpl(PreferenceDataStoreFactory.create { File(context.filesDir, "favorites.preferences_pb") }, Dispatchers.IO)
    private val toggle = AddOrRemoveItemFromFavorites(favoritesManager)
    private val favorites = GetObservableFavorites(favoritesManager)

    /**
     * first(done) skips emissions that fail the predicate, such as a set read before the write
     * landed. If none matches within 5 seconds, withTimeout throws and the test fails.
     */
    private fun awaitFavorites(done: (Set<String>) -> Boolean) =
        runBlocking { withTimeout(5_000) { favorites().first(done) } }

    @Test
    fun aPodcastIsAFavouriteAfterOneToggleAndNoLongerAfterTheNext() {
        toggle(Podcast(id = "pc-1"))
        // Toggling the podcast with id "pc-1" stores "podcast_pc-1", the type's prefix joined to
        // the id.
        assertEquals(setOf("podcast_pc-1"), awaitFavorites { it.isNotEmpty() })

        // A second toggle of the same id removes it instead of adding a duplicate.
        toggle(Podcast(id = "pc-1"))
        assertEquals(emptySet<String>(), awaitFavorites { it.isEmpty() })
    }

    @Test
    fun theFavouriteIdThePlayerGivesIsToggledWithoutAnItem() {
        // The favoriteId overload takes an id that already carries its prefix and stores it as
        // given.
        toggle(favoriteId = "program_pr-1")

        assertEquals(setOf("program_pr-1"), awaitFavorites { it.isNotEmpty() })
    }
}
