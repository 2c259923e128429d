/*
 * Builds the Apollo compiled selection tree for a podcast_episodes lookup by the id variable, and
 * exposes it through getSelections. The tree is built by static field initializers rather than a
 * static block. The root selects a non-null integer total and a data list, and each element
 * expands into the shared PodcastSelections fields.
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

/* Compiled selection set of the podcast_episodes query for a single id. */
public final class PodcastEpisodeQuery {
    public static final PodcastEpisodeQuery INSTANCE = new PodcastEpisodeQuery();
    /**
     * Static initializers run in textual order, so data has to be declared before podcastEpisodes,
     * which in turn has to come before root. If they were reordered, a parent would be built with
     * a null child list.
     */
    private static final List data = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename",
            new CompiledNotNullType(StringScalar.Companion.getType())).build(),
            new CompiledFragment.Builder("podcast_episodes", CollectionsKt.listOf("podcast_episodes"))
            .selections(PodcastSelections.INSTANCE.getSelections()).build()});
    private static final List podcastEpisodes = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("total",
            new CompiledNotNullType(IntScalar.Companion.getType())).build(),
            new CompiledField.Builder("data", new CompiledListType(PodcastEpisodes.Companion.getType())).selections(PodcastEpisodeQuery.data)
            .build()});
    /**
     * The only argument is bound to the id operation variable.
     */
    private static final List root = CollectionsKt.listOf(new CompiledField.Builder("podcast_episodes",
            PodcastEpisodesPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("id", new CompiledVariable("id")).build()))
            .selections(PodcastEpisodeQuery.podcastEpisodes).build());

    private PodcastEpisodeQuery() {
    }

    /**
     * Returns the shared root list built by the initializers above.
     */
    public final List<CompiledSelection> getSelections() {
        return root;
    }
}
