package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class CmsArticleBodyPodcastFeed {
    companion object {
        /**
         * Initialized once with the companion and then shared by every later read.
         */
        val query = m_2.a_2("cms_article_body_podcast_feed").a()
    }
}
