package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class CmsConcertsPagination {
    companion object {
        /**
         * The literal keeps camel-case "Pagination" with no underscore, unlike the rest of the
         * name.
         */
        val query = m_2.a_2("cms_concertsPagination").a()
    }
}
