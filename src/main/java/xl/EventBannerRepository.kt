/*
 * One suspending call loads the event banners, wrapped in a DataContainer.
 */
package xl

import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.EventBanner

interface EventBannerRepository {
    suspend fun getEventBanners(): DataContainer<List<EventBanner>>
}
