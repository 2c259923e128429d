package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class RadioTracks {
    companion object {
        /**
         * The class has no members; it exists only to hold this one-time value.
         */
        val query = m_2.a_2("radio_tracks").a()
    }
}
