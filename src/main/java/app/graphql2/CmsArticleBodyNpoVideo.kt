package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class CmsArticleBodyNpoVideo {
    companion object {
        /**
         * Initialized lazily with the companion and then reused for every later read.
         */
        val query = m_2.a_2("cms_article_body_npo_video").a()
    }
}
