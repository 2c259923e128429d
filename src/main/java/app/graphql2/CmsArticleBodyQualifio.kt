package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class CmsArticleBodyQualifio {
    companion object {
        /**
         * Abstract and memberless, so it is never instantiated; only this companion value is read.
         */
        val query = m_2.a_2("cms_article_body_qualifio").a()
    }
}
