package nl.obleria.npo.data.manager

import app.di.NpoTagModule
import app.flavor.BuildFlavorSlugProvider
import app.mapper.ChannelMapper
import kotlinx.coroutines.Dispatchers
import nl.obleria.npo.data.repository.ChannelRepositoryImpl
import nl.obleria.npo.data.repository.appApolloClient
import nl.telmelia.tag.sdk.NpoTag
import org.robolectric.RuntimeEnvironment
import usecase.GetThemeChannelsUseCase

/** The tag of this process: the tag library builds one per process, as the app does, and the tests of a process share it. */
private var processTag: NpoTag? = null

/**
 * The app's analytics manager as its component joins it: over the channel manager's analytics slug, the tag
 * that NpoTagModule builds and the shipped build's settings. The tag posts to the collectors that
 * `local.server` named when the process's first manager was made.
 */
fun appAnalyticsManager(): AnalyticsManagerImpl {
    val context = RuntimeEnvironment.getApplication()
    val channels = ChannelManagerImpl(
        context, GetThemeChannelsUseCase(ChannelRepositoryImpl(appApolloClient(), ChannelMapper())),
        modules.CoroutineScopeFactory.provide(), Dispatchers.IO,
    )
    val tag = processTag ?: NpoTagModule().createNpoTag(context).also { processTag = it }
    return AnalyticsManagerImpl(BuildFlavorSlugProvider(channels), tag, modules.CoroutineScopeFactory.provide())
}
