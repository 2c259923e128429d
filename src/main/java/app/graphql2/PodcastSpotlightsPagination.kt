/*
 * Holds the Apollo ObjectType for schema type "podcast_spotlightsPagination", exposed as cacheKey.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class PodcastSpotlightsPagination {

    public companion object {
        public val cacheKey: ObjectType = ObjectType.Builder("podcast_spotlightsPagination").build()
    }
}
