/*
 * Holds the Apollo ObjectType for schema type "podcast_episodesPagination", exposed as type.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class PodcastEpisodesPagination {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("podcast_episodesPagination").build()
    }
}
