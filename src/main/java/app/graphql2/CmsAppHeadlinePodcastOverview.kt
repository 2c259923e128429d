package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class CmsAppHeadlinePodcastOverview {
    companion object {
        /**
         * The headline union reads this value, so renaming it breaks that member list.
         */
        val query = m_2.a_2("cms_app_headline_podcast_overview").a()
    }
}
