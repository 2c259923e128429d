package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class TelroRoPlayPagination {
    companion object {
        /**
         * Built once, on first companion access. The name joins "Pagination" without an
         * underscore.
         */
        val query = m_2.a_2("radio_track_playPagination").a()
    }
}
