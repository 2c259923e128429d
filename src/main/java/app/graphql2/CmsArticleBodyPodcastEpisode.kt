/*
 * Builds the Apollo descriptor for cms_article_body_podcast_episode, set once in its companion
 * object.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class CmsArticleBodyPodcastEpisode {
    companion object {
        val query = ObjectType.Builder("cms_article_body_podcast_episode").build()
    }
}
