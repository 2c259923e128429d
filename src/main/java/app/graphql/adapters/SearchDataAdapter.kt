package app.graphql.adapters

import app.apollo.b_2
import app.apollo.a_2
import app.graphql.GetHomeContentQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

// Adapter for the top-level Data object
object SearchDataAdapter : a_2<GetHomeContentQuery.Data> {
    /**
     * Each name's position is the index that the when branches in b match on. Reordering or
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
     * Reads the seven home sections in whatever order the JSON gives them. A section that never
     * appears stays null in the result instead of causing a failure.
     */
    override fun b(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetHomeContentQuery.Data {
        // All seven start as null, so an absent key simply leaves its section null.
        var cmsAppHeadlines:  GetHomeContentQuery.CmsAppHeadlines? = null
        var cmsArticles:      GetHomeContentQuery.CmsArticles? = null
        var podcastSpotlights: GetHomeContentQuery.PodcastSpotlights? = null
        var podcastEpisodes:  GetHomeContentQuery.PodcastEpisodes? = null
        var radioProgrammes:  GetHomeContentQuery.RadioProgrammes2? = null
        var podcastFeeds:     GetHomeContentQuery.PodcastFeeds? = null
        var radioBroadcastItems: GetHomeContentQuery.RadioBroadcastItems? = null

        // Stops at the first result of selectName that is not one of the listed indices. A
        // repeated key reassigns its variable, so the last occurrence wins.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Every branch passes false to b_2.d, and a uses the same adapter and flag for
                // each field. A change to one side must be made on the other too.
                0 -> cmsAppHeadlines = b_2.b(
                                            b_2.d(
                                                DataNodesAdapter,
                                                false
                                            )
                                        )
                                        .b(reader, customScalarAdapters)

                1 -> cmsArticles = b_2.b(
                                            b_2.d(
                                                ContentDataAdapter,
                                                false
                                            )
                                        )
                                        .b(reader, customScalarAdapters)

                2 -> podcastSpotlights = b_2.b(
                                                b_2.d(
                                                    NodesDataAdapter,
                                                    false
                                                )
                                            )
                                            .b(reader, customScalarAdapters)

                3 -> podcastEpisodes = b_2.b(
                                            b_2.d(
                                                DataListAdapter8,
                                                false
                                            )
                                        )
                                        .b(reader, customScalarAdapters)

                4 -> radioProgrammes = b_2.b(
                                                            b_2.d(
                                                                DataItemsAdapter,
                                                                false
                                                            )
                                                        )
                                                        .b(reader, customScalarAdapters)

                5 -> podcastFeeds = b_2.b(
                                        b_2.d(
                                            SectionsDataAdapter,
                                            false
                                        )
                                    )
                                    .b(reader, customScalarAdapters)

                6 -> radioBroadcastItems = b_2.b(
                                                    b_2.d(
                                                        ResponseDataAdapter2,
                                                        false
                                                    )
                                                )
                                                .b(reader, customScalarAdapters)

                else -> break
            }
        }

        // Named arguments tie each section to its property, whatever the order of the field list.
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
     * Writes every key in FIELD_NAMES order, including keys whose section is null. Each field is
     * written through the same wrapper chain used to read it.
     */
    override fun a(
        writer: d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHomeContentQuery.Data
    ) {
        writer.n("cms_app_headlines")
        b_2.b(
            b_2.d(
                DataNodesAdapter,
                false
            )
        ).a(writer, customScalarAdapters, value.cmsAppHeadlines)

        writer.n("cms_articles")
        b_2.b(
            b_2.d(
                ContentDataAdapter,
                false
            )
        ).a(writer, customScalarAdapters, value.cmsArticles)

        writer.n("podcast_spotlights")
        b_2.b(
            b_2.d(
                NodesDataAdapter,
                false
            )
        ).a(writer, customScalarAdapters, value.podcastSpotlights)

        writer.n("podcast_episodes")
        b_2.b(
            b_2.d(
                DataListAdapter8,
                false
            )
        ).a(writer, customScalarAdapters, value.podcastEpisodes)

        writer.n("radio_programmes")
        b_2.b(
            b_2.d(
                DataItemsAdapter,
                false
            )
        ).a(writer, customScalarAdapters, value.radioProgrammes)

        writer.n("podcast_feeds")
        b_2.b(
            b_2.d(
                SectionsDataAdapter,
                false
            )
        ).a(writer, customScalarAdapters, value.podcastFeeds)

        writer.n("radio_broadcast_items")
        b_2.b(
            b_2.d(
                ResponseDataAdapter2,
                false
            )
        ).a(writer, customScalarAdapters, value.radioBroadcastItems)
    }
}
