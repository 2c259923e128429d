package nl.obleria.npo.presentation.player

import android.app.Application
import android.app.Service
import app.audiofocus.AudioFocusController
import app.classical.GetClassicalAlbum
import app.classical.GetClassicalRelated
import app.di.DatabaseModule
import app.player.events.PlayerEventEmitterHolder
import app.player.events.PlayerEventSender
import app.podcast.domain.PodcastFetcher
import app.settings.OfflineImageStorage
import broadcast.GetBroadcastByIdUseCase
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import domain.broadcast.GetBroadcastItemUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import nl.obleria.npo.data.manager.OfflineManagerImpl
import nl.obleria.npo.data.manager.PlayerEventManagerImpl
import nl.obleria.npo.data.repository.PlayerItemProgressRepositoryImpl
import nl.obleria.npo.presentation.sleeptimer.TimerManager
import nl.telmelia.player.library.NPOPlayerLibrary
import offline.usecases.OfflineFileLookup
import offline2.OfflineDownloadGateway
import offline2.OfflineStatusGateway
import player.PlayerServiceInjector
import sleeptimer.SleepTimerState

/**
 * The application for the playback service's tests. Until the app's component is in the build, it
 * stands in for it: it gives the service its component and injects the service's fields with the
 * program's own classes, joined as the component joins them. Parts the service does not reach in
 * these tests (the look-ups behind the continue-listening list, the sleep timer) answer nothing.
 */
class PlayerServiceTestApp : Application(), GeneratedComponentManager<Any> {
    val playerEvents by lazy { PlayerEventManagerImpl(Dispatchers.IO) }
    val progress by lazy {
        PlayerItemProgressRepositoryImpl(
            DatabaseModule().provideDao(this), PodcastFetcher(unused()), GetBroadcastByIdUseCase(unused()),
            GetBroadcastItemUseCase(unused()), GetClassicalRelated(unused()), GetClassicalAlbum(unused()), Dispatchers.IO,
        )
    }
    private val offline by lazy {
        val repository = NPOPlayerLibrary.OfflineContentAccess.repository()
        OfflineManagerImpl(
            OfflineStatusGateway(repository), OfflineDownloadGateway(repository),
            DatabaseModule().provideOfflinePlayerItemDao(this), OfflineImageStorage(this), Dispatchers.IO,
        )
    }

    private val injector = object : ServiceComponent, GeneratedComponent, PlayerServiceInjector {
        override fun injectPlayerService(service: PlayerService) {
            service.audioFocusManager = AudioFocusController(this@PlayerServiceTestApp)
            service.getOfflineItem = OfflineFileLookup(offline)
            service.eventSender = PlayerEventEmitterHolder(playerEvents)
            service.sendPlayerEvent = PlayerEventSender(playerEvents)
            service.playerItemProgressRepository = progress
            service.setSleepTimerActive = SleepTimerState(unused())
            service.timerManager = TimerManager(this@PlayerServiceTestApp)
        }
    }

    override fun generatedComponent(): Any = object : GeneratedComponent, ServiceComponentManager.ServiceComponentBuilderEntryPoint {
        override fun serviceComponentBuilder() = object : ServiceComponentBuilder {
            override fun service(service: Service) = this
            override fun build(): ServiceComponent = injector
        }
    }

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("${T::class.simpleName}.${method.name} is not used here")
        } as T
}
