package nl.obleria.npo.data.repository

import android.content.ComponentName
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.di.NetworkModule
import app.messenger.MessengerManagerProvider
import app.messenger.MessengerManagerSender
import app.providers.EnvironmentNameProvider
import app.providers.EnvironmentTypeProvider
import app.usecases.MessengerStateUseCase
import app.usecases.ProfileMessengerUseCase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.data.manager.MessengerManagerImpl
import nl.obleria.npo.domain.model.LocalServer
import nl.obleria.npo.domain.model.Profile
import nl.obleria.npo.domain.model.RegistrationRequest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.firebase.LocalInstanceIdRegistrar
import stubs.servers.StandInServers

/**
 * Test set-up for the messenger's jobs: the stand-in chat and profile servers on a free port (the app's
 * URLs point there through LocalServer), the app's messenger store over a file of its own, the profile and
 * messenger repositories as the app joins them (NetworkModule's profile service, the program's environment
 * and build settings), and Firebase with the device's token from the stand-in instance id
 * (stubs.firebase.LocalInstanceId) instead of Google's servers.
 */
class MessengerBackend : AutoCloseable {
    val servers: StandInServers = StandInServers.start(0)
    val context: Context = RuntimeEnvironment.getApplication()
    val manager: MessengerManagerImpl

    init {
        System.setProperty(LocalServer.PROPERTY, servers.baseUrl())
        startFirebase()
        manager = MessengerManagerImpl(
            PreferenceDataStoreFactory.create { File(context.filesDir, "messenger.preferences_pb") },
            Dispatchers.IO
        )
    }

    private val environment = appEnvironment()

    val profiles = ProfileRepositoryImpl(
        NetworkModule().run {
            createMessagingService(createOkHttpClient(context, createLoggingInterceptor()), EnvironmentTypeProvider(environment))
        },
        ProfileMessengerUseCase(manager),
        MessengerStateUseCase(manager)
    )

    val messenger by lazy {
        MessengerRepositoryImpl(
            EnvironmentTypeProvider(environment),
            MessengerStateUseCase(manager),
            MessengerManagerSender(manager),
            MessengerManagerProvider(manager),
            ProfileMessengerUseCase(manager),
            EnvironmentNameProvider(environment),
            appBuild(),
            context,
            Dispatchers.IO
        )
    }

    /** Registers Anna's profile on the profile server, waits until the app has stored it and returns its guid. */
    fun register(): String {
        var guid: String? = null
        profiles.create(RegistrationRequest("Anna", "anna@example.org", "0612345678", true, true, environment = "test")) { guid = it }
        awaitUntil { guid != null && storedProfile()?.guid == guid }
        return guid!!
    }

    fun storedProfile(): Profile? = runBlocking { manager.getCachedUserProfile().first() }

    override fun close() {
        System.clearProperty(LocalServer.PROPERTY)
        servers.stop()
    }

    private fun startFirebase() {
        val registrars = listOf(FirebaseMessagingRegistrar::class, FirebaseInstallationsRegistrar::class, LocalInstanceIdRegistrar::class)
        shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = context.packageName
            name = ComponentName(context, ComponentDiscoveryService::class.java).className
            metaData = Bundle().apply {
                registrars.forEach { putString("com.google.firebase.components:" + it.java.name, ComponentRegistrar::class.java.name) }
            }
        })
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("local").setProjectId("local").setGcmSenderId("1").build()
        )
    }

    companion object {
        /** Runs the main looper's work (where Firebase's listeners and LiveData run) until [done] holds. */
        fun awaitUntil(timeoutMillis: Long = 30_000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMillis
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }
}
