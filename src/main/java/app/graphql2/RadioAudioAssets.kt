/*
 * Defines the radio_audio_assets Apollo object type, with no interfaces declared.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class RadioAudioAssets {
    companion object {
        val query = ObjectType.Builder("radio_audio_assets").build()
    }
}
