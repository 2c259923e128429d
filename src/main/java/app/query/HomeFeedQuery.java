/*
 * Describes the selection tree of one GraphQL query that loads a whole home feed for a channel:
 * headlines, featured articles, podcast spotlights, recent episodes, upcoming radio programmes,
 * popular podcast feeds and recent broadcast items. Each section is a root field whose items are
 * described by a chain of static lists, usually __typename plus a fragment from a shared
 * selections class, wrapped in a data list field. Static initialization runs in textual order, so
 * each list sits below the lists it nests. All root fields except headlines carry an include
 * condition, so the caller's boolean variables pick which sections the server returns.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledCondition;
import com.apollographql.apollo3.api.CompiledArgument;
import app.graphql.fields.BroadcastItemSelections;
import app.graphql.fields.EpisodeSelections;
import app.graphql.fields.HeadlineSelections;
import app.graphql.fields.PodcastSelections;
import app.graphql.fields.ProgrammeSelections;
import app.graphql.fields.ShowSelections;
import app.graphql2.CmsAppHeadlinesPaginationQuery;
import app.graphql2.CmsAppHeadlinesQuery;
import app.graphql2.CmsArticles;
import app.graphql2.CmsArticlesPagination;
import app.graphql2.PodcastEpisodes;
import app.graphql2.PodcastEpisodesPagination;
import app.graphql2.PodcastFeeds;
import app.graphql2.PodcastFeedsPagination;
import app.graphql2.PodcastSpotlights;
import app.graphql2.PodcastSpotlightsPagination;
import app.graphql2.RadioBroadcastItems;
import app.graphql2.RadioBroadcastItemsPagination;
import app.graphql2.RadioProgrammes2;
import app.graphql2.RadioProgrammesPagination;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class HomeFeedQuery {
    /**
     * Sole instance, since the constructor is private.
     */
    public static final HomeFeedQuery INSTANCE = new HomeFeedQuery();

    /**
     * Headline items use the __typename-plus-fragment pattern that every item list in this class
     * follows, here with HeadlineSelections on cms_app_headlines; the typename lets the fragment's
     * type condition be matched per item.
     */
    private static final List<CompiledSelection> headlineFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(),
            new CompiledFragment.Builder("cms_app_headlines", CollectionsKt.listOf("cms_app_headlines")).selections(HeadlineSelections.INSTANCE.getSelections()).build()});
    /**
     * Feeds the cms_app_headlines root field, the one section with no condition, so headlines are
     * requested on every execution.
     */
    private static final List<CompiledSelection> headlineData = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(CmsAppHeadlinesQuery.Companion.getQuery())).selections(headlineFields).build());
    private static final List<CompiledSelection> articleFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(),
            new CompiledFragment.Builder("cms_articles", CollectionsKt.listOf("cms_articles")).selections(ProgrammeSelections.INSTANCE.getProgrammeFields()).build()});
    /**
     * Feeds the cms_articles root field, which is included only when withNewsArticles is true and
     * fixes featured at 1 and limit at 6 instead of using the shared limit variable.
     */
    private static final List<CompiledSelection> articleData = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(CmsArticles.Companion.getType())).selections(articleFields).build());
    /**
     * Same content as feedFields below, ShowSelections on podcast_feeds, but a separate list that
     * is nested under spotlights rather than under the top-level feed section.
     */
    private static final List<CompiledSelection> spotlightFeedFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(),
            new CompiledFragment.Builder("podcast_feeds", CollectionsKt.listOf("podcast_feeds")).selections(ShowSelections.INSTANCE.getSelections()).build()});
    /**
     * Matches episodeFields below in content; this copy is nested inside each spotlight rather
     * than under the podcast_episodes root field.
     */
    private static final List<CompiledSelection> podcastEpisodeFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(),
            new CompiledFragment.Builder("podcast_episodes", CollectionsKt.listOf("podcast_episodes")).selections(PodcastSelections.INSTANCE.getSelections()).build()});
    /**
     * A spotlight mixes nullable plain strings with two nested lists, so one spotlight item can
     * carry both its feeds and its episodes, each resolved through its own fragment.
     */
    private static final List<CompiledSelection> spotlightFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("title", StringScalar.Companion.getType()).build(),
            new CompiledField.Builder("thumb_url", StringScalar.Companion.getType()).build(),
            new CompiledField.Builder("image_url", StringScalar.Companion.getType()).build(),
            new CompiledField.Builder("podcast_feeds", new CompiledListType(PodcastFeeds.Companion.getCacheKey())).selections(spotlightFeedFields).build(),
            new CompiledField.Builder("podcast_episodes", new CompiledListType(PodcastEpisodes.Companion.getType())).selections(podcastEpisodeFields).build()});
    /**
     * Feeds the podcast_spotlights root field, included only when withPodcastSpotlights is true
     * and sized by the shared limit variable.
     */
    private static final List<CompiledSelection> spotlightData = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(PodcastSpotlights.Companion.getCacheKey())).selections(spotlightFields).build());
    private static final List<CompiledSelection> episodeFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(),
            new CompiledFragment.Builder("podcast_episodes", CollectionsKt.listOf("podcast_episodes")).selections(PodcastSelections.INSTANCE.getSelections()).build()});
    /**
     * Feeds the podcast_episodes root field, which is included when withEpisodes is true and sorts
     * by published_at descending, so the newest episodes come first; it also passes a fixed
     * platform string.
     */
    private static final List<CompiledSelection> episodeData = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(PodcastEpisodes.Companion.getType())).selections(episodeFields).build());
    /**
     * Radio programme items take their fields from EpisodeSelections, not from a
     * programme-specific selections class.
     */
    private static final List<CompiledSelection> radioProgrammeFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(),
            new CompiledFragment.Builder("radio_programmes", CollectionsKt.listOf("radio_programmes")).selections(EpisodeSelections.INSTANCE.getSelections()).build()});
    /**
     * Feeds the radio_programmes root field, included when withRadioProgrammes is true and sorted
     * by next_future_broadcast ascending, so the programme airing soonest comes first.
     */
    private static final List<CompiledSelection> radioProgrammeData = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(RadioProgrammes2.Companion.getCacheKey())).selections(radioProgrammeFields).build());
    private static final List<CompiledSelection> feedFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(),
            new CompiledFragment.Builder("podcast_feeds", CollectionsKt.listOf("podcast_feeds")).selections(ShowSelections.INSTANCE.getSelections()).build()});
    /**
     * Feeds the podcast_feeds root field, included when withPodcasts is true and sorted by
     * popularity_rank ascending, so the lowest rank value comes first.
     */
    private static final List<CompiledSelection> feedData = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(PodcastFeeds.Companion.getCacheKey())).selections(feedFields).build());
    private static final List<CompiledSelection> broadcastItemFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(),
            new CompiledFragment.Builder("radio_broadcast_items", CollectionsKt.listOf("radio_broadcast_items")).selections(BroadcastItemSelections.INSTANCE.getSelections()).build()});
    /**
     * Feeds the radio_broadcast_items root field, included when withLatestBroadcastItems is true;
     * it asks only for items with audio assets and fixes the limit at 12, ignoring the shared
     * limit variable.
     */
    private static final List<CompiledSelection> broadcastItemData = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(RadioBroadcastItems.Companion.getType())).selections(broadcastItemFields).build());
    private static final List<CompiledSelection> rootSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("cms_app_headlines", CmsAppHeadlinesPaginationQuery.Companion.getQuery())
            .arguments(CollectionsKt.listOf(
                    new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(),
                            new CompiledArgument.Builder("limit", new CompiledVariable("limit")).build()})).selections(headlineData).build(),
            new CompiledField.Builder("cms_articles", CmsArticlesPagination.Companion.getCacheKey())
                    .condition(CollectionsKt.listOf(new CompiledCondition("withNewsArticles", false)))
            .arguments(CollectionsKt.listOf(
                    new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(),
                            new CompiledArgument.Builder("featured", 1).build(),
                            new CompiledArgument.Builder("limit", 6).build()})).selections(articleData).build(),
            new CompiledField.Builder("podcast_spotlights", PodcastSpotlightsPagination.Companion.getCacheKey())
                .condition(CollectionsKt.listOf(new CompiledCondition("withPodcastSpotlights", false)))
            .arguments(CollectionsKt.listOf(
                    new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(),
                            new CompiledArgument.Builder("limit", new CompiledVariable("limit")).build()})).selections(spotlightData).build(),
            new CompiledField.Builder("podcast_episodes", PodcastEpisodesPagination.Companion.getType())
                    .condition(CollectionsKt.listOf(new CompiledCondition("withEpisodes", false)))
                    .arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(),
                            new CompiledArgument.Builder("limit", new CompiledVariable("limit")).build(),
                            new CompiledArgument.Builder("order_by", "published_at").build(),
                            new CompiledArgument.Builder("order_direction", "desc").build(),
                            new CompiledArgument.Builder("platform", "npo-luister").build()})).selections(episodeData).build(),
            new CompiledField.Builder("radio_programmes", RadioProgrammesPagination.Companion.getType())
                    .condition(CollectionsKt.listOf(new CompiledCondition("withRadioProgrammes", false)))
                    .arguments(CollectionsKt.listOf(
                            new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(),
                                    new CompiledArgument.Builder("limit", new CompiledVariable("limit")).build(),
                                    new CompiledArgument.Builder("order_by", "next_future_broadcast").build(),
                                    new CompiledArgument.Builder("order_direction", "asc").build()})).selections(radioProgrammeData).build(),
            new CompiledField.Builder("podcast_feeds", PodcastFeedsPagination.Companion.getType())
                    .condition(CollectionsKt.listOf(new CompiledCondition("withPodcasts", false)))
                    .arguments(CollectionsKt.listOf(
                            new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(),
                                    new CompiledArgument.Builder("limit", new CompiledVariable("limit")).build(),
                                    new CompiledArgument.Builder("order_by", "popularity_rank").build(),
                                    new CompiledArgument.Builder("order_direction", "asc").build()})).selections(feedData).build(),
            new CompiledField.Builder("radio_broadcast_items", RadioBroadcastItemsPagination.Companion.getType())
                    .condition(CollectionsKt.listOf(new CompiledCondition("withLatestBroadcastItems", false)))
                    .arguments(CollectionsKt.listOf(
                            new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(),
                                    new CompiledArgument.Builder("has_audio_assets", true).build(),
                                    new CompiledArgument.Builder("limit", 12).build()})).selections(broadcastItemData).build()});

    /**
     * Returns the same shared list on every call.
     */
    public final List<CompiledSelection> getRootSelections() {
        return rootSelections;
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private HomeFeedQuery() {}
}
