/*
 * Wires up the player UI download chain and schedules its periodic refresh. initializeDI stores
 * the environment and application context, then applies the schedule. On first use, the lazy
 * values build an API for the environment's base URL, a PlayerAssetLoader over that API and the
 * file cache, and the shared provider that DownloadUIWorker calls. Any getter used before
 * initializeDI fails on the lateinit fields.
 */
package nl.telmelia.player.library.data.player.ui.module

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import nl.obleria.npo.domain.model.LocalServer
import streamlink.PlayerUIApi
import app.util2.PlayerAssetLoader
import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.data.player.ui.worker.DownloadUIWorker
import nl.telmelia.player.library.domain.common.enums.Environment
import nl.telmelia.player.library.ui.FileCacheStoreProvider
import player.cache.FileCacheStore
import player.cache.UIModelProvider
import java.util.concurrent.TimeUnit

@SuppressLint("StaticFieldLeak")
internal object PlayerUIModule {
    @Volatile
    lateinit var context: Context

    @Volatile
    private lateinit var environment: Environment

    private const val uniqueWorkRequestNameUIDownload = "Player UI periodic Download"
    /**
     * Overwritten on every initializeDI call, unlike environment and context.
     */
    private var keepUIUpToDate = true

    private val uiModelProvider: UIModelProvider by lazy {
        provideUIDataRepository()
    }

    private val fileCacheRepository: FileCacheStore by lazy(FileCacheStoreProvider)
    private val playerUIApi: PlayerUIApi by lazy {
        providePlayerUIApi()
    }

    /**
     * Reads environment through getBaseUrl, so calling this before initializeDI throws.
     */
    fun providePlayerUIApi(): PlayerUIApi {
        return ApiModule.apiFactory.createService(LocalServer.rewrite(getBaseUrl()), PlayerUIApi::class)
    }

    /**
     * Returns a new loader on each call; getUiRepository returns the single lazily built one.
     */
    fun provideUIDataRepository(): PlayerAssetLoader {
        return PlayerAssetLoader(context, playerUIApi, fileCacheRepository)
    }
    fun getUiRepository(): UIModelProvider {
        return uiModelProvider
    }

    private fun getBaseUrl(): String {
        return when (environment) {
            Environment.TEST -> "https://cdn.video-host.example/player/1.15/android/"
            Environment.ACC -> "https://cdn.video-host.example/player/1.15/android/"
            Environment.PROD -> "https://cdn.video-host.example/player/1.15/android/"
        }
    }

    private fun setUIUpdateSchedule() {
        val workManager = WorkManager.getInstance(context)

        // When enabled, the work runs only on an unmetered network while the battery is not low.
        if (keepUIUpToDate) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .setRequiresBatteryNotLow(true)
                .build()

            // The request repeats every four hours.
            val myWorkRequest24h = PeriodicWorkRequest.Builder(
                DownloadUIWorker::class.java,
                4, TimeUnit.HOURS
            )
                .setConstraints(constraints)
                .build()

            // UPDATE keeps a single job under the unique name and changes its request if it is
            // already enqueued, so repeated initialization does not stack jobs.
            workManager.enqueueUniquePeriodicWork(
                uniqueWorkRequestNameUIDownload,
                ExistingPeriodicWorkPolicy.UPDATE,
                myWorkRequest24h
            )
        } else {
            // Disabling stops any job that an earlier call scheduled.
            workManager.cancelUniqueWork(uniqueWorkRequestNameUIDownload)
        }
    }

    fun initializeDI(environment: Environment, context: Context, keepUIUpToDate: Boolean) {
        // The first environment and context win; later values are ignored.
        if (!PlayerUIModule::environment.isInitialized) {
            synchronized(this) {
                this.environment = environment
            }
        }

        if (!PlayerUIModule::context.isInitialized) {
            synchronized(this) {
                this.context = context.applicationContext
            }
        }

        this.keepUIUpToDate = keepUIUpToDate
        setUIUpdateSchedule()
    }
}
