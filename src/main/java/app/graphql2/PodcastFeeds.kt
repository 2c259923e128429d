/*
 * Holds the Apollo ObjectType for schema type "podcast_feeds", exposed as cacheKey.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class PodcastFeeds {

    public companion object {
        public val cacheKey: ObjectType = ObjectType.Builder("podcast_feeds").build()
    }
}
