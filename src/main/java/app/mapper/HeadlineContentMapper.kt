/*
 * Builds a HeadlineContent from a GraphQL headline union by switching on its __typename and
 * copying only the fields of the matching fragment.
 */
package app.mapper

import app.graphql.GetEventBannersQuery
import nl.obleria.npo.domain.model.HeadlineContent

object HeadlineContentMapper {

    fun toHeadlineContent(headline: GetEventBannersQuery.Headline2): HeadlineContent {

        val content = HeadlineContent(headline.__typename)

        // Fill in the fields that belong to the concrete headline type
        when (content.typename) {
            "cms_app_headline_chart" -> {
                // Chart headlines take id and title from the linked chart, which are set to null
                // when the chart is missing; a missing fragment leaves them untouched.
                headline.onCmsAppHeadlineChart?.let {
                    content.id = it.cmsChart?.id
                    content.title = it.cmsChart?.title
                }
            }
            "cms_app_headline_custom_url" -> {
                headline.onCmsAppHeadlineCustomUrl?.let {
                    content.url = it.externalUrl
                }
            }
            "cms_app_headline_landing_page" -> {
                headline.onCmsAppHeadlineLandingPage?.let {
                    content.url = it.cmsLandingPage?.appUrl
                }
            }
        }

        // An unrecognised typename returns content that carries only the typename.
        return content
    }

}
