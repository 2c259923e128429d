package app.graphql2

import com.apollographql.apollo3.api.m_2

public abstract class CmsArticleBodyRadioBroadcastItemQuery {
    public companion object {
        /**
         * Created once when the companion is initialised, then shared by every caller.
         */
        public val query: m_2 = m_2.a_2("cms_article_body_radio_broadcast_item").a()
    }
}
