package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class RadioBroadcastItemBodyFacebook {
    companion object {
        /**
         * Evaluated once, when the companion is first touched, and then reused by every reader.
         */
        val query = m_2.a_2("radio_broadcast_item_body_facebook").a()
    }
}
