/*
 * Provides one preferences DataStore named "nl.telmelia.tag.sdk", reached as a Context extension
 * property.
 */
package nl.telmelia.tag.sdk.internal.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "nl.telmelia.tag.sdk")
