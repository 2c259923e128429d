package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class RadioBroadcastItemBodyInstagram {
    companion object {
        /**
         * Built once, on first companion access, and shared by every reader after that.
         */
        val query = m_2.a_2("radio_broadcast_item_body_instagram").a()
    }
}
