/*
 * Converts the home-content query's top-level data object between JSON and its Kotlin model, one
 * section at a time. fromJson matches each key against FIELD_NAMES and hands the value to that
 * section's adapter, wrapped to accept null. toJson writes the same seven keys in the same order
 * through the same adapters. Every section is optional, so a key missing from the JSON leaves its
 * section null instead of failing the parse.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetHomeContentQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

// Adapter for the top-level Data object
object GetHomeContentDataAdapter : Adapter<GetHomeContentQuery.Data> {
    /**
     * Each name's position is the index that the when branches in fromJson match on. Reordering or
     * inserting a name means renumbering those branches.
     */
    private val FIELD_NAMES = listOf(
        "cms_app_headlines",
        "cms_articles",
        "podcast_spotlights",
        "podcast_episodes",
        "radio_programmes",
        "podcast_feeds",
        "radio_broadcast_items"
    )

    /**
     * No beginObject or endObject is called here, so the reader must already be positioned inside
     * the data object by the caller.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetHomeContentQuery.Data {
        // All seven start as null so that any key absent from the JSON becomes a null section in
        // the result rather than an error.
        var cmsAppHeadlines:  GetHomeContentQuery.CmsAppHeadlines? = null
        var cmsArticles:      GetHomeContentQuery.CmsArticles? = null
        var podcastSpotlights: GetHomeContentQuery.PodcastSpotlights? = null
        var podcastEpisodes:  GetHomeContentQuery.PodcastEpisodes? = null
        var radioProgrammes:  GetHomeContentQuery.RadioProgrammes2? = null
        var podcastFeeds:     GetHomeContentQuery.PodcastFeeds? = null
        var radioBroadcastItems: GetHomeContentQuery.RadioBroadcastItems? = null

        // The loop ends only through the else branch, when selectName returns an index outside 0
        // to 6.
        while (true) {
            // For example, on {"podcast_feeds": null} selectName returns 5, branch 5 reads the
            // JSON null into podcastFeeds, and the other six stay null.
            when (reader.selectName(FIELD_NAMES)) {
                // Every branch uses obj() with its default false, and toJson uses the same adapter and flag for
                // each field. A change to one side must be made on the other too.
                0 -> cmsAppHeadlines = GetHomeContentCmsAppHeadlinesAdapter.obj().nullable()
                                        .fromJson(reader, customScalarAdapters)

                1 -> cmsArticles = GetHomeContentCmsArticlesAdapter.obj().nullable()
                                        .fromJson(reader, customScalarAdapters)

                2 -> podcastSpotlights = GetHomeContentPodcastSpotlightsAdapter.obj().nullable()
                                            .fromJson(reader, customScalarAdapters)

                3 -> podcastEpisodes = GetHomeContentPodcastEpisodesAdapter.obj().nullable()
                                        .fromJson(reader, customScalarAdapters)

                // The Kotlin type is RadioProgrammes2 while the JSON key and the property are
                // radio_programmes, so the adapter name follows the type and not the key.
                4 -> radioProgrammes = GetHomeContentRadioProgrammes2Adapter.obj().nullable()
                                                        .fromJson(reader, customScalarAdapters)

                5 -> podcastFeeds = GetHomeContentPodcastFeedsAdapter.obj().nullable()
                                    .fromJson(reader, customScalarAdapters)

                6 -> radioBroadcastItems = GetHomeContentRadioBroadcastItemsAdapter.obj().nullable()
                                                .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Built even when no key matched, in which case every section is null.
        return GetHomeContentQuery.Data(
            cmsAppHeadlines    = cmsAppHeadlines,
            cmsArticles        = cmsArticles,
            podcastSpotlights  = podcastSpotlights,
            podcastEpisodes    = podcastEpisodes,
            radioProgrammes    = radioProgrammes,
            podcastFeeds       = podcastFeeds,
            radioBroadcastItems= radioBroadcastItems
        )
    }

    /**
     * Like fromJson, this writes only the fields, so the caller must open and close the enclosing
     * JSON object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHomeContentQuery.Data
    ) {
        // Each key is written even when its value is null, so the output always holds all seven
        // names, with JSON null for missing sections.
        writer.name("cms_app_headlines")
        GetHomeContentCmsAppHeadlinesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsAppHeadlines)

        writer.name("cms_articles")
        GetHomeContentCmsArticlesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsArticles)

        writer.name("podcast_spotlights")
        GetHomeContentPodcastSpotlightsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.podcastSpotlights)

        writer.name("podcast_episodes")
        GetHomeContentPodcastEpisodesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.podcastEpisodes)

        writer.name("radio_programmes")
        GetHomeContentRadioProgrammes2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioProgrammes)

        writer.name("podcast_feeds")
        GetHomeContentPodcastFeedsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.podcastFeeds)

        writer.name("radio_broadcast_items")
        GetHomeContentRadioBroadcastItemsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioBroadcastItems)
    }
}
