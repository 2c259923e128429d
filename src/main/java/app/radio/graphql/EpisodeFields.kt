/*
 * Holds the parsed result of the episode fields fragment, where every field may be null, including
 * the nested feed and each broadcaster in its list.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION")
data class EpisodeFields(
	val podcastFeeds: PodcastFeed?,
	val id: String?,
	val mid: String?,
	val feedId: String?,
	val name: String?,
	val slug: String?,
	val imageUrl: String?,
	val url: String?,
	val relatedUrl: String?,
	val descriptionHtml: String?,
	val duration: String?,
	val publishedAt: String?,
	val thumbUrl: String?
) : Fragment.Data {
	// String forms use the GraphQL field names.
	override fun toString(): String =
		"Episode_fields(podcast_feeds=$podcastFeeds, id=$id, mid=$mid, feed_id=$feedId, name=$name, slug=$slug, image_url=$imageUrl, url=$url, related_url=$relatedUrl, description_html=$descriptionHtml, duration=$duration, published_at=$publishedAt, thumb_url=$thumbUrl)"

	/**
	 * Feed data nested inside an episode; coreBroadcasters may be null as a whole or may hold null
	 * entries.
	 */
	data class PodcastFeed(
		val name: String?,
		val imageUrl: String?,
		val coreBroadcasters: List<CoreBroadcaster?>?
	) {
		override fun toString(): String =
			"Podcast_feeds(name=$name, image_url=$imageUrl, core_broadcasters=$coreBroadcasters)"
	}

	/**
	 * Equality and hashing come from the data class, so they depend only on name.
	 */
	data class CoreBroadcaster(
		val name: String?
	) {
		override fun toString(): String = "Core_broadcaster(name=$name)"
	}
}
