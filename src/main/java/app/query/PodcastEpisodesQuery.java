package app.query;

import apollo.Argument;
import apollo.InlineFragment;
import apollo.Selection;
import apollo.Variable;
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
    /**
     * Initialisation runs top to bottom, and the qualified references below avoid the
     * forward-reference check, so data and podcastEpisodes must stay above root.
     */
    public static final PodcastEpisodesQuery INSTANCE = new PodcastEpisodesQuery();
    private static final List data = CollectionsKt.listOf(new Selection[]{new CompiledField.Builder("__typename",
            CompiledGraphQL.notNull(StringScalar.Companion.getType())).build(),
            new InlineFragment.Builder("podcast_episodes", CollectionsKt.listOf("podcast_episodes"))
            .selections(PodcastSelections.INSTANCE.getSelections()).build()});
    private static final List podcastEpisodes = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("total",
            CompiledGraphQL.notNull(IntScalar.Companion.getType())).build(),
            new CompiledField.Builder("data", CompiledGraphQL.list(PodcastEpisodes.Companion.getType())).selections(PodcastEpisodesQuery.data)
            .build()});
    /**
     * limit is fixed at 20 while page is a variable, so each page holds at most 20 episodes; with
     * total 45 there are three pages, the last holding 5. platform is a fixed literal; feed,
     * order_by, order_direction and page must be declared by the operation.
     */
    private static final List root = CollectionsKt.listOf(new CompiledField.Builder("podcast_episodes",
            PodcastEpisodesPagination.Companion.getType())
            .arguments(CollectionsKt.listOf(new Argument[]{new Argument.Builder("feed", new Variable("feed")).build(),
            new Argument.Builder("limit", 20).build(), new Argument.Builder("order_by", new Variable("order_by")).build(),
            new Argument.Builder("order_direction", new Variable("order_direction")).build(),
            new Argument.Builder("page", new Variable("page")).build(), new Argument.Builder("platform", "npo-luister").build()}))
            .selections(PodcastEpisodesQuery.podcastEpisodes).build());

    private PodcastEpisodesQuery() {
    }

    public final List getSelections() {
        return root;
    }
}
