/*
 * Returns the first fetched event banner whose headline typename equals the chart value, or null
 * if none does.
 */
package nl.obleria.npo.domain.usecase.eventbanner

import nl.obleria.npo.domain.model.EventBanner
import xl.EventBannerRepository

class GetChartEventBannerUseCase(private val eventBannerRepository: EventBannerRepository) {

    suspend operator fun invoke(): EventBanner? {
        return eventBannerRepository.getEventBanners().data.firstOrNull {
            // Banners without a headline never match.
            it.headline?.typename == "cms_app_headline_chart"
        }
    }
}
