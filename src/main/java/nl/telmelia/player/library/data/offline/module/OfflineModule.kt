/*
 * Keeps the application context and hands out one shared offline content repository built from it.
 * initializeDI must run before either getter, because both read the lateinit context.
 */
package nl.telmelia.player.library.data.offline.module

import android.annotation.SuppressLint
import android.content.Context
import app.offline.OfflineContentRepositoryImpl
import offline.OfflineContentRepository

@SuppressLint("StaticFieldLeak")
object OfflineModule {
    @Volatile
    private lateinit var context: Context

    private val offlineContentManager: OfflineContentRepository by lazy {
        provideOfflineContentManager()
    }

    /**
     * Builds a new repository on every call; getNpoOfflineContentManager returns the single lazily
     * built one.
     */
    fun provideOfflineContentManager(): OfflineContentRepository {
        return OfflineContentRepositoryImpl(context)
    }
    fun getNpoOfflineContentManager(): OfflineContentRepository {
        return offlineContentManager
    }

    fun initializeDI(context: Context) {
        // Only the first context is kept; later calls leave it unchanged.
        if (!OfflineModule::context.isInitialized) {
            synchronized(this) {
                this.context = context.applicationContext
            }
        }
    }
}
