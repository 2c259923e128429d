/*
 * Holds the Apollo ObjectType for schema type "radio_classical_track", exposed as cacheKey.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class RadioClassicalTrack {

    public companion object {
        public val cacheKey: ObjectType = ObjectType.Builder("radio_classical_track").build()
    }
}
