package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class CmsPlaylists {
    companion object {
        /**
         * There is a separate pagination holder; this string has no suffix.
         */
        val query = m_2.a_2("cms_playlists").a()
    }
}
