package nl.obleria.npo.presentation.eventbanner

import app.mapper.EventBannerMapper
import nl.obleria.npo.data.repository.EventBannerRepositoryImpl
import nl.obleria.npo.domain.usecase.eventbanner.GetChartEventBannerUseCase
import nl.obleria.npo.domain.usecase.eventbanner.GetHomeEventBannersUseCase
import nl.obleria.npo.domain.usecase.eventbanner.GetMoreMenuEventBannerUseCase
import nl.obleria.npo.data.repository.MessengerBackend.Companion.awaitUntil
import nl.obleria.npo.presentation.ScreenBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventBannerViewModelTest {
    private val backend = ScreenBackend()

    @After
    fun stop() = backend.close()

    @Test
    fun theChannelsBannersGoToHomeTheMoreMenuAndTheChartByTheirPlaceAndKind() {
        val repository = EventBannerRepositoryImpl(backend.apollo, EventBannerMapper(), backend.channel)
        val viewModel = EventBannerViewModel(
            GetHomeEventBannersUseCase(repository),
            GetMoreMenuEventBannerUseCase(repository),
            GetChartEventBannerUseCase(repository)
        )
        viewModel.eventBanners.observeForever { }
        viewModel.moreMenuBanner.observeForever { }
        viewModel.chartBanner.observeForever { }

        viewModel.loadEventBanners()
        viewModel.loadMoreMenuBanner()
        viewModel.loadChartBanner()
        awaitUntil {
            viewModel.eventBanners.value!!.isNotEmpty() && viewModel.moreMenuBanner.value != null &&
                viewModel.chartBanner.value != null
        }

        val home = viewModel.eventBanners.value!!
        assertEquals(listOf("Stem op jouw Top 40", "Kaarten voor het zomerfestival"), home.map { it.title })
        assertEquals(backend.servers.baseUrl() + "/web/zomerfestival", home[1].headline?.url)
        assertEquals("Stem op jouw Top 40", viewModel.moreMenuBanner.value!!.title)
        assertEquals("cms_app_headline_chart", viewModel.chartBanner.value!!.headline?.typename)
    }
}
