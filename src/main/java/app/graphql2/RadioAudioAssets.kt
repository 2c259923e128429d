package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class RadioAudioAssets {
    companion object {
        /**
         * Evaluated once, when the companion is first touched, and then shared by every reader.
         */
        val query = m_2.a_2("radio_audio_assets").a()
    }
}
