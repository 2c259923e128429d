package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class CmsLandingPages {
    companion object {
        /**
         * Abstract and memberless, so it is never instantiated; only this companion value is used.
         */
        val query = m_2.a_2("cms_landing_pages").a()
    }
}
