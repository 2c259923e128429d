/*
 * Checks createMigration moving the "default_preferences" shared preferences into a Preferences
 * DataStore. Legacy values are read back through the settings and favourites managers, keys that
 * no manager knows are carried over, and a key already in the store keeps its value. Each store
 * comes from dataStore(), which first cancels the scopes of earlier stores. DataStore allows one
 * active instance per file in a process, and cancelling a store's scope releases its file.
 */
package nl.obleria.npo.data.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.data.manager.FavoritesManagerImpl
import nl.obleria.npo.data.manager.SettingsManagerImpl
import nl.obleria.npo.domain.model.AudioQualityOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NpoSharedPreferenceMigrationTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Lazy, because TemporaryFolder's root exists only once the rule has run, after the test
     * object is constructed.
     */
    private val file by lazy { File(folder.root, "npo_preferences.preferences_pb") }
    /**
     * Every scope handed to a store is kept here, so it can be cancelled before the next store
     * opens or when the test ends.
     */
    private val scopes = mutableListOf<CoroutineScope>()

    /**
     * Stops every store's work before the temporary folder is removed.
     */
    @After
    fun cancel() = scopes.forEach { it.cancel() }

    private fun dataStore(migrate: Boolean): DataStore<Preferences> {
        scopes.forEach { it.cancel() }
        val scope = CoroutineScope(Dispatchers.IO + Job()).also { scopes.add(it) }
        // Without migrate the store opens on the file as it is, which lets a test put a value in
        // the store before any migration runs.
        val migrations = if (migrate) listOf(createMigration(context, "default_preferences")) else emptyList()
        return PreferenceDataStoreFactory.create(migrations = migrations, scope = scope, produceFile = { file })
    }

    @Test
    fun legacyPreferencesReachTheKeysTheManagersRead() = runBlocking {
        // The legacy file holds a quality flag, bookmarks with the prefixes show_, playlist_ and
        // podcast_, and a key that no manager reads.
        context.getSharedPreferences("default_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("stream_highest_quality", true)
            .putStringSet("bookmarks", setOf("show_12", "playlist_47", "playlist_99", "podcast_3"))
            .putBoolean("legacy_flag", true)
            .commit()

        val store = dataStore(migrate = true)

        // A true stream_highest_quality is read back by the settings manager as
        // AudioQualityOption.HIGH.
        assertEquals(AudioQualityOption.HIGH, SettingsManagerImpl(store, Dispatchers.IO).getStreamQuality().first())
        // Bookmarks become favourites: "show_12" becomes "program_12", "playlist_47" comes back as
        // a different playlist id, and "playlist_99" and "podcast_3" are kept as they were.
        assertEquals(
            setOf("program_12", "playlist_20130089-449c-4ac4-86bb-12e0b4f3403c", "playlist_99", "podcast_3"),
            FavoritesManagerImpl(store, Dispatchers.IO).favoritesFlow().first(),
        )
        // The unknown "legacy_flag" reaches the store under its own name, still as a boolean.
        assertEquals(true, store.data.first()[booleanPreferencesKey("legacy_flag")])
    }

    @Test
    fun aValueAlreadyInTheStoreIsKept() = runBlocking {
        // A store without migration first writes DARK; only afterwards does the legacy file get
        // LIGHT and "other".
        dataStore(migrate = false).edit { it[stringPreferencesKey("dark_theme")] = "DARK" }
        context.getSharedPreferences("default_preferences", Context.MODE_PRIVATE).edit()
            .putString("dark_theme", "LIGHT")
            .putString("other", "x")
            .commit()

        // Opening the migrating store cancels the first store's scope, so both never hold the file
        // at once.
        val data = dataStore(migrate = true).data.first()

        // The value already in the store wins over the legacy one, while "other", missing from the
        // store, is copied.
        assertEquals("DARK", data[stringPreferencesKey("dark_theme")])
        assertEquals("x", data[stringPreferencesKey("other")])
    }
}
