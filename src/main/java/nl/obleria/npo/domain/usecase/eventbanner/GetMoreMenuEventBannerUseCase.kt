/*
 * Fetches event banners and returns the first one flagged for the more menu, or null if none is
 * flagged.
 */
package nl.obleria.npo.domain.usecase.eventbanner

import nl.obleria.npo.domain.model.EventBanner
import xl.EventBannerRepository

class GetMoreMenuEventBannerUseCase(private val eventBannerRepository: EventBannerRepository) {

    suspend operator fun invoke(): EventBanner? {
        return eventBannerRepository.getEventBanners().data.find { it.bannerLocationMenu }
    }
}
