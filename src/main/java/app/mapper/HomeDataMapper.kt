package app.mapper

import app.data.ZonedDateTimeParser
import app.graphql.GetHomeContentQuery
import app.messages.model.DurationFormatter
import com.apollographql.apollo3.api.ApolloResponse
import java.time.Duration
import java.time.temporal.ChronoUnit
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.CMSCategories
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.domain.model.Headline
import nl.obleria.npo.domain.model.HomeDataContainer
import nl.obleria.npo.domain.model.NewsArticle
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.domain.model.RadioPhotoAssets
import nl.obleria.npo.domain.model.RadioPresenter
import nl.obleria.npo.domain.model.RadioProgrammes

/**
 * Maps the GetHomeContentQuery response to a HomeDataContainer.
 */
class HomeDataMapper {
    /**
     * Builds the home screen container by mapping seven query sections one after another and
     * assigning each result to a container property. The podcast spotlight section fills two
     * properties. Every section starts with a safe call chain and ends in `?: emptyList()` or an
     * empty mutable list. A null `data`, a null section or a null `data` list therefore gives an
     * empty list rather than a null one. Null entries in a section's list are dropped by
     * `filterNotNull` before mapping.
     */
    fun mapHomeData(response: ApolloResponse<GetHomeContentQuery.Data>): HomeDataContainer {
        // The same parser instance is used for every date field in all sections below.
        val dateParser = ZonedDateTimeParser.getInstance()
        // The container starts empty, and each section below fills one or two of its properties by
        // assignment.
        val homeData = HomeDataContainer()
        val data = response.data

        // Headlines from cmsAppHeadlines
        val headlines = data?.cmsAppHeadlines?.data?.filterNotNull()?.map { item ->
            val fields = item.headlineFields
            // `headlineContent` is the result of the first headline entry that
            // `HeadlineMapper.toHeadlineContent` maps to a non-null value. Null entries are
            // skipped. For [null, A, B], where A maps to null and B maps to content, B's content
            // is used. If no entry qualifies, the field is null.
            Headline(
                id = fields.id,
                slug = fields.slug,
                title = fields.title,
                tagText = fields.tagText,
                cmsImage = fields.cmsImage?.url,
                headlineContent = fields.headline
                    ?.firstNotNullOfOrNull { it?.let { HeadlineMapper.toHeadlineContent(it) } }
            )
        } ?: emptyList()
        homeData.headlines = headlines

        // NewsArticles from cmsArticles
        val newsArticles = data?.cmsArticles?.data?.filterNotNull()?.map { item ->
            val fields = item.articleFields
            // `CMSCategories`, `RadioProgrammes` and `Podcast` wrappers are always built, even
            // when their source object is null, so their inner fields are null instead.
            // Broadcaster lists are mapped without `filterNotNull`, so a null broadcaster entry
            // becomes a `Broadcaster` with a null name.
            NewsArticle(
                id = fields.id,
                title = fields.title,
                slug = fields.slug,
                type = fields.type,
                url = fields.url,
                appUrl = fields.appUrl,
                categories = CMSCategories(
                    name = fields.cmsCategories?.name,
                    slug = fields.cmsCategories?.slug
                ),
                imageUrl = fields.cmsImageLandscape?.url,
                radioProgrammes = RadioProgrammes(
                    name = fields.radioProgrammes?.name,
                    id = fields.radioProgrammes?.id,
                    coreBroadcasters = fields.radioProgrammes?.coreBroadcasters?.map { cb ->
                        Broadcaster(name = cb?.name)
                    }
                ),
                podcastFeeds = Podcast(
                    id = fields.podcastFeeds?.id,
                    coreBroadcasters = fields.podcastFeeds?.coreBroadcasters?.map { cb ->
                        Broadcaster(name = cb?.name)
                    }
                )
            )
        } ?: emptyList()
        homeData.newsArticles = newsArticles

        // Podcast spotlights yield either a podcast or an episode
        val spotlightItems = data?.podcastSpotlights?.data?.filterNotNull() ?: emptyList()
        // Spotlight items are split across two lists, and each item adds at most one element to
        // one of them.
        val spotlightPodcasts = mutableListOf<Podcast>()
        val spotlightEpisodes = mutableListOf<Episode>()
        spotlightItems.forEach { item ->
            val podcastFeed = item.podcastFeeds?.firstOrNull()
            // Only the first feed and the first episode of each spotlight item are considered, and
            // any further ones are ignored.
            val episode = item.podcastEpisodes?.firstOrNull()
            // The branch order gives the feed priority. An item with both a feed and an episode
            // yields only a podcast. An item whose first feed and first episode are both null,
            // missing or empty yields nothing and is silently skipped.
            when {
                podcastFeed != null -> {
                    val feed = podcastFeed.podcastFields
                    // Spotlight-level `title`, `thumbUrl` and `imageUrl` override the feed's own
                    // values whenever they are non-null, and the feed's values fill in otherwise.
                    // The podcast `url` is taken from the feed's first link only.
                    spotlightPodcasts.add(
                        Podcast(
                            id = feed.id,
                            mid = feed.mid,
                            name = item.title ?: feed.name,
                            slug = feed.slug,
                            thumbURL = item.thumbUrl ?: feed.thumbUrl,
                            imageURL = item.imageUrl ?: feed.imageUrl,
                            description = feed.descriptionHtml,
                            url = feed.links?.firstOrNull()?.url,
                            author = feed.authorName,
                            publishedAt = dateParser.parseZonedDateTime(feed.publishedAt),
                            coreBroadcasters = feed.coreBroadcasters?.map { cb -> Broadcaster(name = cb?.name) }
                        )
                    )
                }
                // This branch runs only when the item has no usable first feed but does have a
                // first episode.
                episode != null -> {
                    val ef = episode.episodeFields
                    // `mid` is set to an empty string when the episode has none. The spotlight's
                    // own `imageUrl` wins even when it is blank, because only null falls through
                    // to the episode and feed images. A null or blank episode image, for example "
                    // ", then falls back to the feed image. A null duration parse gives a
                    // zero-second `Duration`.
                    spotlightEpisodes.add(
                        Episode(
                            type = EpisodeType.PODCAST,
                            id = ef.id,
                            mid = ef.mid ?: "",
                            feedId = ef.feedId,
                            parentName = ef.podcastFeeds?.name,
                            name = item.title ?: ef.name,
                            slug = ef.slug,
                            url = ef.relatedUrl,
                            audioUrl = ef.url,
                            // A blank episode image falls back to the feed image
                            imageUrl = item.imageUrl ?: (ef.imageUrl ?: "").let { image ->
                                if (image.isBlank()) ef.podcastFeeds?.imageUrl else image
                            },
                            description = ef.descriptionHtml,
                            durationInSeconds = Duration.of(DurationFormatter.parseDurationSeconds(ef.duration) ?: 0L, ChronoUnit.SECONDS),
                            publishedAt = dateParser.parseZonedDateTime(ef.publishedAt),
                            from = null,
                            until = null,
                            coreBroadcasters = ef.podcastFeeds?.coreBroadcasters?.map { cb -> Broadcaster(name = cb?.name) }
                        )
                    )
                }
            }
        }
        // Both spotlight lists keep the order of the spotlight items they came from.
        homeData.suggestedPodcasts = spotlightPodcasts
        homeData.suggestedEpisodes = spotlightEpisodes

        // Episodes from podcastEpisodes
        val podcastEpisodesList = data?.podcastEpisodes?.data?.filterNotNull()?.map { item ->
            val ef = item.episodeFields
            // The mapping is the same as the spotlight episode branch, but without spotlight-level
            // overrides. `name` and `imageUrl` come only from the episode and its feed.
            Episode(
                type = EpisodeType.PODCAST,
                id = ef.id,
                mid = ef.mid ?: "",
                feedId = ef.feedId,
                parentName = ef.podcastFeeds?.name,
                slug = ef.slug,
                url = ef.relatedUrl,
                audioUrl = ef.url,
                // A blank episode image falls back to the feed image
                imageUrl = (ef.imageUrl ?: "").let { image ->
                    if (image.isBlank()) ef.podcastFeeds?.imageUrl else image
                },
                name = ef.name,
                description = ef.descriptionHtml,
                durationInSeconds = Duration.of(DurationFormatter.parseDurationSeconds(ef.duration) ?: 0L, ChronoUnit.SECONDS),
                publishedAt = dateParser.parseZonedDateTime(ef.publishedAt),
                from = null,
                until = null,
                coreBroadcasters = ef.podcastFeeds?.coreBroadcasters?.map { cb -> Broadcaster(name = cb?.name) }
            )
        } ?: emptyList()
        // `from` and `until` stay null for podcast episodes, and only broadcast items below set
        // them.
        homeData.newEpisodes = podcastEpisodesList

        // Programs from radioProgrammes
        val programs = data?.radioProgrammes?.data?.filterNotNull()?.map { item ->
            val fields = item.programFields
            // `RadioPhotoAssets` is always created, even when the source has no photo asset, in
            // which case its `url` is null.
            Program(
                id = fields.id,
                mid = fields.mid,
                slug = fields.slug,
                name = fields.name,
                description = fields.description,
                radioPhotoAssets = RadioPhotoAssets(
                    url = fields.radioPhotoAssets?.url
                ),
                coreBroadcasters = fields.coreBroadcasters?.map { cb ->
                    Broadcaster(name = cb?.name)
                },
                radioPresenters = fields.radioPresenters?.map { rp ->
                    RadioPresenter(name = rp?.name)
                }
            )
        } ?: emptyList()
        homeData.programs = programs

        // Podcasts from podcastFeeds
        val podcasts = data?.podcastFeeds?.data?.filterNotNull()?.map { item ->
            val fields = item.podcastFields
            // The podcast is built from feed fields alone, with no title or image overrides as in
            // the spotlight branch. Its `url` is again the first link's url.
            Podcast(
                id = fields.id,
                mid = fields.mid,
                name = fields.name,
                slug = fields.slug,
                thumbURL = fields.thumbUrl,
                imageURL = fields.imageUrl,
                description = fields.descriptionHtml,
                url = fields.links?.firstOrNull()?.url,
                author = fields.authorName,
                publishedAt = dateParser.parseZonedDateTime(fields.publishedAt),
                coreBroadcasters = fields.coreBroadcasters?.map { cb ->
                    Broadcaster(name = cb?.name)
                }
            )
        } ?: emptyList()
        homeData.podcasts = podcasts

        // Latest broadcast items from radioBroadcastItems, mapped to fragment episodes; items without a stream url are skipped
        val broadcastItems = data?.radioBroadcastItems?.data?.filterNotNull()?.mapNotNull { item ->
            val fields = item.radioBroadcastItemFields
            // A broadcast item's body is a list of parts. Audio details are read from the first
            // asset of each part's asset list.
            val body = fields.body
            // Stream url, duration, `from` and `until` are each searched independently across the
            // body parts. Each takes the first part where that particular value is non-null, so
            // the four values can come from different parts.
            val streamUrl = body?.firstNotNullOfOrNull { it?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.url }
            // The duration is read in milliseconds and later divided by 1000 with integer
            // division, which truncates. For example, 90500 becomes 90 seconds, and a missing
            // duration becomes 0.
            val durationMs = body?.firstNotNullOfOrNull { it?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.duration }
            val broadcastFrom = body?.firstNotNullOfOrNull { it?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.from }
            val broadcastUntil = body?.firstNotNullOfOrNull { it?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.until }
            // Text bodies of all parts are concatenated with no separator. Parts without text are
            // skipped, and a null body gives a null description.
            val description = body?.mapNotNull { it?.text?.body }?.joinToString("")
            // Items with a null or blank stream url map to null, and `mapNotNull` then removes
            // them. Every broadcast episode that remains therefore has a non-blank `audioUrl`.
            if (streamUrl.isNullOrBlank()) null
            else Episode(
                type = EpisodeType.FRAGMENT,
                id = fields.id,
                mid = fields.player?.mid ?: "",
                feedId = fields.radioProgrammes?.id,
                parentName = fields.radioProgrammes?.name,
                name = fields.name,
                slug = null,
                url = fields.url,
                imageUrl = fields.radioPhotoAssets?.url,
                audioUrl = streamUrl,
                description = description,
                durationInSeconds = Duration.of(durationMs?.toLong()?.div(1000) ?: 0L, ChronoUnit.SECONDS),
                publishedAt = dateParser.parseZonedDateTime(fields.publishedAt),
                from = dateParser.parseZonedDateTime(broadcastFrom),
                until = dateParser.parseZonedDateTime(broadcastUntil),
                coreBroadcasters = fields.radioProgrammes?.coreBroadcasters?.map { cb ->
                    Broadcaster(name = cb?.name)
                },
            )
        } ?: emptyList()
        // Broadcast items are stored as `FRAGMENT` episodes with a null slug, and `mid` falls back
        // to an empty string when the player has none.
        homeData.latestBroadcastItems = broadcastItems

        // All properties set in this method are assigned before returning, and no property is set
        // more than once.
        return homeData
    }
}
