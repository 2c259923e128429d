/*
 * Holds the Apollo ObjectType for schema type "podcast_spotlights", exposed as cacheKey.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class PodcastSpotlights {

    public companion object {
        public val cacheKey: ObjectType = ObjectType.Builder("podcast_spotlights").build()
    }
}
