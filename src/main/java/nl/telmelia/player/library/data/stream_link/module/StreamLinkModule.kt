/*
 * Builds the stream-link repository, plus the API, mappers and error adapters it needs, as lazy
 * singletons. initializeDI must run before streamLinkRepository or the API is first read, because
 * provideStreamLinkApi reads the lateinit environment and would throw otherwise. Each lazy value
 * is created once and then shared, and the assets mapper reuses the public subtitleMapper.
 */
package nl.telmelia.player.library.data.stream_link.module

import api.StreamLinkApi
import app.subtitle.StreamLinkAssetsMapper
import app.subtitle.StreamLinkErrorAdapters
import app.subtitle.StreamLinkMappers
import app.subtitle.StreamLinkMetaDataMapper
import app.subtitle.StreamLinkStreamMapper
import app.subtitle.SubtitleMapper
import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.domain.common.enums.Environment
import nl.telmelia.player.library.provider.StreamLinkErrorAdaptersProvider
import nl.telmelia.player.library.provider.StreamLinkMappersProvider
import nl.obleria.npo.domain.model.LocalServer
import streamlink.StreamLinkRepository
import streamlink.repository.StreamLinkRepositoryImpl

internal object StreamLinkModule {

    /**
     * Volatile so a value written inside the synchronized block is visible to the isInitialized
     * check on other threads.
     */
    @Volatile
    private lateinit var environment: Environment

    val streamLinkRepository: StreamLinkRepository by lazy { provideStreamLinkDataRepository() }

    private val streamLinkApi: StreamLinkApi by lazy { provideStreamLinkApi() }

    /**
     * StreamLinkMappersProvider is itself the lazy initializer and is invoked once on first read.
     */
    private val streamLinkMapper: StreamLinkMappers by lazy(StreamLinkMappersProvider)

    val subtitleMapper: SubtitleMapper by lazy { SubtitleMapper() }

    val streamLinkAssetsMapper: StreamLinkAssetsMapper by lazy { StreamLinkAssetsMapper(subtitleMapper) }

    val streamLinkStreamMapper: StreamLinkStreamMapper by lazy { StreamLinkStreamMapper() }

    val streamLinkMetaDataMapper: StreamLinkMetaDataMapper by lazy { StreamLinkMetaDataMapper() }

    private val streamLinkErrorResponseMapper: StreamLinkErrorAdapters by lazy(StreamLinkErrorAdaptersProvider)

    fun provideStreamLinkApi(): StreamLinkApi {
        // This when has no else branch, so any new Environment value must be added here for the
        // code to compile.
        val baseUrl = when (environment) {
            Environment.ACC -> "https://acc.streams.example/"
            Environment.PROD -> "https://prod.streams.example/"
            Environment.TEST -> "https://test.streams.example/"
        }
        return ApiModule.apiFactory.createService(LocalServer.rewrite(baseUrl), StreamLinkApi::class)
    }

    /**
     * Each call returns a new instance, but streamLinkRepository calls it only once.
     */
    fun provideStreamLinkDataRepository(): StreamLinkRepositoryImpl {
        return StreamLinkRepositoryImpl(
            ApiModule.responseMapper,
            streamLinkApi,
            streamLinkMapper,
            streamLinkErrorResponseMapper
        )
    }

    fun initializeDI(environment: Environment) {
        // Only the first environment passed in is kept
        if (!this::environment.isInitialized) {
            synchronized(this) {
                this.environment = environment
            }
        }
    }
}
