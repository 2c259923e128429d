package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class RadioBroadcastItemBodyAudioAsset {
    companion object {
        /**
         * The body assets union reads this value, so renaming it breaks that union.
         */
        val query = m_2.a_2("radio_broadcast_item_body_audio_asset").a()
    }
}
