/*
 * Builds long-lived services: a preferences DataStore kept in the file npo_preferences, and a
 * SleepTimer backed by SleepTimerService. Each call makes a new instance, so only one DataStore
 * should be active for that file.
 */
package nl.obleria.npo.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import nl.obleria.npo.data.database.createMigration
import nl.obleria.npo.presentation.sleeptimer.SleepTimerService
import timer.SleepTimer

class ServiceModule {
    fun provideDataStore(appContext: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler {
                emptyPreferences()
            },
            migrations = listOf(createMigration(appContext, "default_preferences")),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { appContext.preferencesDataStoreFile(name = "npo_preferences") },
        )

    fun provideSleepTimer(context: Context): SleepTimer {
        return SleepTimerService(context)
    }
}
