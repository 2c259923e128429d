/*
 * Builds a DataStore migration that copies values from a named SharedPreferences file into
 * Preferences DataStore before DataStore is first read. Keys already present in DataStore are
 * never overwritten. Other keys are copied under the same name and type, except two legacy keys:
 * the stream_highest_quality flag becomes a quality string, and bookmarks becomes favorites with
 * renamed entries. getShouldRunMigration decides whether the migration runs at all.
 */
package nl.obleria.npo.data.database

import android.content.Context
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import prefs.PreferenceKeys

/**
 * Sentinel compared by identity (===), not by content: only the default argument means all keys,
 * and a caller's own empty set takes the subset path.
 */
private val emptyKeys: Set<String> = mutableSetOf()

fun createMigration(
    context: Context,
    sharedPreferencesName: String,
    keysToMigrate: Set<String> = emptyKeys
) =
    // The default key set means: let the migration take all keys
    if (keysToMigrate === emptyKeys) {
        // keysToMigrate is left out, so the library default of migrating every key applies.
        SharedPreferencesMigration(
            context = context,
            sharedPreferencesName = sharedPreferencesName,
            shouldRunMigration = getShouldRunMigration(keysToMigrate),
            migrate = getMigrationFunction()
        )
    } else {
        SharedPreferencesMigration(
            context = context,
            sharedPreferencesName = sharedPreferencesName,
            keysToMigrate = keysToMigrate,
            shouldRunMigration = getShouldRunMigration(keysToMigrate),
            migrate = getMigrationFunction()
        )
    }

/**
 * Legacy entries whose names already exist in DataStore are filtered out, so stored DataStore
 * values win. Each remaining entry is copied under a key of matching type, and values of any other
 * type are dropped.
 */
private fun getMigrationFunction(): suspend (SharedPreferencesView, Preferences) -> Preferences =
    { sharedPreferencesView: SharedPreferencesView, currentData: Preferences ->
        val existingKeys = currentData.asMap().keys.map { it.name }
        val mutablePreferences = currentData.toMutablePreferences()
        sharedPreferencesView.getAll().filter { it.key !in existingKeys }.forEach { (key, value) ->
            when (value) {
                is Boolean -> {
                    // Stored as a string under the quality key, with true becoming HIGH and false
                    // NORMAL; no boolean copy of the old key is written.
                    if (key == "stream_highest_quality") {
                        mutablePreferences[PreferenceKeys.streamQualityKey] =
                            if (value) "HIGH" else "NORMAL"
                    } else {
                        mutablePreferences[booleanPreferencesKey(key)] = value
                    }
                }
                is Float -> mutablePreferences[floatPreferencesKey(key)] = value
                is Int -> mutablePreferences[intPreferencesKey(key)] = value
                is Long -> mutablePreferences[longPreferencesKey(key)] = value
                is String -> mutablePreferences[stringPreferencesKey(key)] = value
                is Set<*> -> {
                    // Written as favorites, entry by entry: show_abc becomes program_abc,
                    // playlist_ entries go through the ID remap, and any other entry is kept.
                    if (key == "bookmarks") {
                        mutablePreferences[stringSetPreferencesKey("favorites")] =
                            (value as Set<*>).map { mappedValue ->
                                (mappedValue as String).let {
                                    when {
                                        it.startsWith("show_") -> it.replace(
                                            "show_",
                                            "program_"
                                        )
                                        it.startsWith("playlist_") -> mapLegacyPlaylistKey(it)
                                        else -> it
                                    }
                                }
                            }.toSet()

                    } else {
                        mutablePreferences[stringSetPreferencesKey(key)] = value as Set<String>
                    }
                }
                else -> Unit
            }
        }
        mutablePreferences.toPreferences()
    }

/**
 * With the sentinel, it always runs. Otherwise it runs when any requested key is still missing
 * from DataStore: for keys {a, b} with only a stored, it runs. A caller-supplied empty set makes
 * any() false, so the migration never runs.
 */
private fun getShouldRunMigration(keys: Set<String>): suspend (Preferences) -> Boolean = { currentData: Preferences ->
    val existingKeys = currentData.asMap().keys.map { it.name }
    when {
        keys === emptyKeys -> true
        else -> keys.any { key -> key !in existingKeys }
    }
}

/**
 * Remaps old numeric playlist IDs in a 'playlist_' key to their UUIDs
 */
internal fun mapLegacyPlaylistKey(key: String): String {
    return remapPlaylistId(key)
}

private fun remapPlaylistId(key: String): String {
    // Only the part after playlist_ is looked up, and an ID not in the table keeps its value, so
    // playlist_99 stays playlist_99. The prefix is always written back, so callers pass keys that
    // already start with playlist_.
    val s = key.removePrefix("playlist_")
    return "playlist_${
        when (s) {
            "47" -> "20130089-449c-4ac4-86bb-12e0b4f3403c"
            "48" -> "754c920d-ee68-4682-be94-fe3808de4812"
            "49" -> "3dd498be-cd6f-40f6-8e0a-128a1764757a"
            "50" -> "6adfeb4e-b568-4a14-a183-a4ffd6972743"
            "51" -> "0af0262f-07c1-4fd8-a59c-06fd8dec5247"
            "77" -> "c78d7f46-5f67-4ff8-ae68-68e13108eff4"
            "72" -> "8823777f-4d90-4703-b34d-e4a9a19d5604"
            "53" -> "3ef76df7-b2b8-4324-932b-d1ff73aaa7c1"
            "54" -> "bfde560f-bfc4-4121-9141-ad832525c9cb"
            else -> s
        }
    }"
}
