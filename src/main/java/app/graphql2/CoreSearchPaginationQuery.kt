package app.graphql2

import com.apollographql.apollo3.api.m_2

public abstract class CoreSearchPaginationQuery {
    public companion object {
        /**
         * Created once when the companion is initialised, then shared by every caller.
         */
        public val query: m_2 = m_2.a_2("core_searchPagination").a()
    }
}
