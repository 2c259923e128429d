/*
 * Converts GraphQL event banner results into domain EventBanner objects, delegating headline
 * conversion to HeadlineContentMapper.
 */
package app.mapper

import app.graphql.GetEventBannersQuery
import nl.obleria.npo.domain.model.EventBanner

class EventBannerMapper {

    fun toEventBanners(e: List<GetEventBannersQuery.Data1>): List<EventBanner> {
        val eventBanners = mutableListOf<EventBanner>()

        // Output keeps input order and size, so an empty input list yields an empty list; null
        // location flags become false and absent images give null URLs.
        for (banner in e) {
            eventBanners.add(
                EventBanner(
                    banner.id,
                    banner.title,
                    banner.bannerLocationMenu ?: false,
                    banner.bannerLocationHomepage ?: false,
                    banner.cmsImageBackground?.url,
                    banner.cmsImageIcon?.url,
                    // Only the first headline of a banner is mapped
                    banner.headline?.firstOrNull()?.let { HeadlineContentMapper.toHeadlineContent(it) }
                )
            )
        }

        return eventBanners
    }

}
