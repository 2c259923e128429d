/*
 * Fetches all event banners and keeps only those flagged for the homepage, in fetched order; the
 * result may be empty.
 */
package nl.obleria.npo.domain.usecase.eventbanner

import nl.obleria.npo.domain.model.EventBanner
import xl.EventBannerRepository

class GetHomeEventBannersUseCase(private val eventBannerRepository: EventBannerRepository) {

    suspend operator fun invoke(): List<EventBanner> {
        return eventBannerRepository.getEventBanners().data.filter { it.bannerLocationHomepage }
    }
}
