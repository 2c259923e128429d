/*
 * Builds the Apollo compiled selection tree for a paged podcast_episodes listing of one feed, and
 * exposes it through getSelections. Static field initializers build the tree in textual order: the
 * per-episode data list, then the total-and-data wrapper, then the root with its arguments. Each
 * episode expands into the shared PodcastSelections fields, which are also used by
 * PodcastEpisodeQuery.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import app.graphql.fields.PodcastSelections;
import app.graphql2.IntScalar;
import app.graphql2.PodcastEpisodes;
import app.graphql2.PodcastEpisodesPagination;
import app.graphql2.StringScalar;
import java.util.List;
import kotlin.collections.CollectionsKt;

/* Compiled selection set of the paged podcast_episodes query of a feed. */
public final class PodcastEpisodesQuery {
    public static final PodcastEpisodesQuery INSTANCE = new PodcastEpisodesQuery();
    /**
     * This must stay declared above podcastEpisodes, because initializers run top to bottom and a
     * later declaration would still be null when podcastEpisodes reads it.
     */
    private static final List data = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename",
            new CompiledNotNullType(StringScalar.Companion.getType())).build(),
            new CompiledFragment.Builder("podcast_episodes", CollectionsKt.listOf("podcast_episodes"))
            .selections(PodcastSelections.INSTANCE.getSelections()).build()});
    /**
     * total is non-null, so every response carries an integer count next to the data list.
     */
    private static final List podcastEpisodes = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("total",
            new CompiledNotNullType(IntScalar.Companion.getType())).build(),
            new CompiledField.Builder("data", new CompiledListType(PodcastEpisodes.Companion.getType())).selections(PodcastEpisodesQuery.data)
            .build()});
    /**
     * limit is fixed at 20 and platform is a fixed literal, while feed, order_by, order_direction
     * and page come from operation variables of the same names. Changing the page size therefore
     * means editing this literal.
     */
    private static final List root = CollectionsKt.listOf(new CompiledField.Builder("podcast_episodes",
            PodcastEpisodesPagination.Companion.getType())
            .arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("feed", new CompiledVariable("feed")).build(),
            new CompiledArgument.Builder("limit", 20).build(), new CompiledArgument.Builder("order_by", new CompiledVariable("order_by")).build(),
            new CompiledArgument.Builder("order_direction", new CompiledVariable("order_direction")).build(),
            new CompiledArgument.Builder("page", new CompiledVariable("page")).build(), new CompiledArgument.Builder("platform", "npo-luister").build()}))
            .selections(PodcastEpisodesQuery.podcastEpisodes).build());

    private PodcastEpisodesQuery() {
    }

    /**
     * Returns the shared root list built by the initializers above.
     */
    public final List<CompiledSelection> getSelections() {
        return root;
    }
}
