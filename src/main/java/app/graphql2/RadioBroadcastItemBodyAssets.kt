package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class RadioBroadcastItemBodyAssets {
    companion object {
        /**
         * Built once, on first access, and shared by every caller after that.
         */
        val query = m_2.a_2("radio_broadcast_item_body_assets").a()
    }
}
