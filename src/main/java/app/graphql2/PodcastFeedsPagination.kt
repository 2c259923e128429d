/*
 * Holds the Apollo ObjectType for schema type "podcast_feedsPagination", exposed as type.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class PodcastFeedsPagination {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("podcast_feedsPagination").build()
    }
}
