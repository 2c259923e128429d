/*
 * Abstract Application that sets up process-wide services at start-up. It supplies Coil's image
 * loader and WorkManager's configuration through their factory interfaces. In onCreate it
 * registers a process lifecycle observer, installs a global RxJava error handler, initialises the
 * player library, starts applying the stored dark-theme choice, and starts Sentry and the cast
 * manager. The injected fields must already be set when onCreate runs after super.onCreate(),
 * because playerEnvironment, the player init and the theme collector all read them there.
 */
package nl.obleria.npo

import android.app.Application
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.player.CastManagerHolder
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.size.Precision
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.sentry.Hint
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.SentryTransaction
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import logging.Logger
import nl.telmelia.player.library.NPOPlayerLibrary
import nl.telmelia.player.library.domain.common.enums.Environment
import nl.telmelia.tag.sdk.NpoTag
import nl.obleria.npo.domain.model.DarkThemeOption
import nl.obleria.npo.domain.model.EnvironmentType
import nl.obleria.npo.presentation.util.ApplicationLifecycleObserver
import app.providers.EnvironmentTypeProvider
import app.settings.bridge.DarkThemeSettingsBridge

abstract class BaseApplication : Application(), Configuration.Provider, ImageLoaderFactory {
    @Inject
    lateinit var themeSetting: DarkThemeSettingsBridge

    @Inject
    lateinit var npoTag: NpoTag

    @Inject
    lateinit var getCurrentEnvironment: EnvironmentTypeProvider

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Resolved once, at first read during onCreate: the Staging environment type selects the
     * player's ACC environment and every other type selects PROD.
     */
    private val playerEnvironment by lazy {
        when (getCurrentEnvironment.getEnvironmentType()) {
            EnvironmentType.Staging -> Environment.ACC
            else -> Environment.PROD
        }
    }

    /**
     * Coil calls this to build the app's image loader: 300 ms crossfades, automatic precision, and
     * a disk cache in the image_cache folder under cacheDir, which the system may clear when
     * storage runs low.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(applicationContext)
            .precision(Precision.AUTOMATIC)
            .crossfade(300)
            .diskCache {
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache"))
                    .build()
            }
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            ApplicationLifecycleObserver(applicationContext)
        )
        // Without a global handler, RxJava passes undeliverable errors to the thread's
        // uncaught-exception handler, which crashes the app; here they are only logged.
        RxJavaPlugins.setErrorHandler { error ->
            Logger.error(error, "Error passed to Rx Java Plugin")
        }

        // This is the first read of playerEnvironment, so the environment provider is queried
        // here.
        NPOPlayerLibrary.init(
            this,
            playerEnvironment,
            emptyList(),
            npoTag,
            true,
        )

        enableThemeSetting()

        initSentry()
        CastManagerHolder.initialize()
    }

    private fun enableThemeSetting() {
        // Collects in the process lifecycle scope, so the night mode follows the setting for as
        // long as the process lives; distinctUntilChanged avoids re-applying the same mode.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            themeSetting.getDarkThemeState().distinctUntilChanged().collectLatest {
                val setting = when (it) {
                    DarkThemeOption.OFF -> {
                        AppCompatDelegate.MODE_NIGHT_NO
                    }
                    DarkThemeOption.ON -> {
                        AppCompatDelegate.MODE_NIGHT_YES
                    }
                    else -> {
                        // Any option other than OFF or ON: on API 29 and later follow the system
                        // dark theme; on API 28 (P) and older, where that system setting does not
                        // exist, follow battery saver instead.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                        } else {
                            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                        }
                    }
                }
                AppCompatDelegate.setDefaultNightMode(setting)
            }
        }
    }

    /**
     * WorkManager builds its configuration from this, so workers are created through Hilt's
     * factory and can receive injected dependencies.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    private fun initSentry() {
        // Errors of the four ignored types are not reported: cancellations, socket timeouts,
        // unresolved hosts and out-of-memory errors; all other errors are reported, and
        // breadcrumbs are recorded automatically.
        SentryAndroid.init(this) {
            it.addIgnoredExceptionForType(CancellationException::class.java)
            it.addIgnoredExceptionForType(SocketTimeoutException::class.java)
            it.addIgnoredExceptionForType(UnknownHostException::class.java)
            it.addIgnoredExceptionForType(OutOfMemoryError::class.java)
            it.setBeforeSendTransaction(::logTransaction)
            it.enableAllAutoBreadcrumbs(true)
        }
    }

    private companion object {
        /**
         * Runs before each performance transaction is sent; returning it unchanged keeps every
         * transaction and only adds a local debug log.
         */
        private fun logTransaction(transaction: SentryTransaction, hint: Hint): SentryTransaction {
            Logger.debug("$transaction $hint")
            return transaction
        }
    }
}
