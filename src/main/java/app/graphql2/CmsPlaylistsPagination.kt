package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class CmsPlaylistsPagination {
    companion object {
        /**
         * The literal keeps "Pagination" joined without an underscore, so keep that exact
         * spelling.
         */
        val query = m_2.a_2("cms_playlistsPagination").a()
    }
}
