package app.news.usecase

import app.mapper.ChannelMapper
import app.mapper.NewsArticleMapper
import app.mapper.NewsArticlesPodcastMapper
import app.mapper.PlayedTrackMapper2
import app.nowplaying.NowPlayingUseCase
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.data.repository.ChannelRepositoryImpl
import nl.obleria.npo.data.repository.NewsRepositoryImpl
import nl.obleria.npo.data.repository.NowPlayingRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.LocalGraphQl
import usecase.GetThemeChannelsUseCase

/**
 * The use cases that read a channel's content by its slug, through the app's repositories and
 * GraphQL client against the stand-in API on this machine: its news, what it plays now and its
 * theme channels.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelContentUseCasesTest {
    private val api = LocalGraphQl()

    @After
    fun tearDown() = api.close()

    @Test
    fun aChannelsNewsComesNewestFirstAndAnArticleByItsId() = runBlocking {
        val news = NewsRepositoryImpl(api.client, NewsArticlesPodcastMapper(), NewsArticleMapper())

        val page = FetchNewsPageUseCase(news)(channelSlug = "npo-radio-4", pageNum = 1).data

        assertEquals(listOf("ar-5", "ar-6"), page.map { it.id })
        assertEquals("Bach in de Goldbergvariaties", FetchNewsUseCase(news).fetchNews("npo-radio-4", "ar-6")?.title)
    }

    @Test
    fun theTrackPlayingNowOnAChannel() = runBlocking {
        val nowPlaying = NowPlayingUseCase(NowPlayingRepositoryImpl(api.client, PlayedTrackMapper2()))

        val (_, track) = nowPlaying.loadNowPlaying("npo-radio-2", false)

        assertEquals("Lotte en de Lichten", track?.artist)
    }

    @Test
    fun aThemeChannelComesWithTheChannelsUnderIt() = runBlocking {
        val themeChannels = GetThemeChannelsUseCase(ChannelRepositoryImpl(api.client, ChannelMapper()))("npo-funx").data

        assertEquals(listOf("npo-funx", "npo-funx-fissa", "npo-funx-hiphop", "funx-afro", "npo-funx-amsterdam", "npo-funx-archief"),
            themeChannels.map { it.slug })
    }
}
