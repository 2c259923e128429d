package app.query;

import apollo.Argument;
import apollo.InlineFragment;
import apollo.Selection;
import apollo.Variable;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import fields.PodcastFeedSelections;
import java.util.List;
import kotlin.collections.CollectionsKt;
import app.graphql2.IntScalar;
import app.graphql2.PodcastFeeds;
import app.graphql2.PodcastFeedsPagination;
import app.graphql2.StringScalar;

// Selection set for the podcast feeds with the given ids.
public final class PodcastFeedsByIdsQuery {
    public static final PodcastFeedsByIdsQuery INSTANCE = new PodcastFeedsByIdsQuery();
    private static final List<Selection> feedFields;
    private static final List<CompiledField> feedsDataFields;
    private static final List<CompiledField> rootFields;

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private PodcastFeedsByIdsQuery() {
    }

    static {
        // The non-null __typename is selected beside the fragment so the response carries the type
        // that the podcast_feeds condition is matched against. The fields are the same as in
        // PodcastFeedsQuery.
        List<Selection> listOf = CollectionsKt.listOf(new Selection[]{new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType())).build(), new InlineFragment.Builder("podcast_feeds", CollectionsKt.listOf("podcast_feeds")).selections(PodcastFeedSelections.INSTANCE.getSelections()).build()});
        feedFields = listOf;
        // total is non-null. data and its entries may be null.
        List<CompiledField> listOf2 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("total", CompiledGraphQL.notNull(IntScalar.Companion.getType())).build(), new CompiledField.Builder("data", CompiledGraphQL.list(PodcastFeeds.Companion.getType())).selections(listOf).build()});
        feedsDataFields = listOf2;
        // The feeds are filtered only by the ids variable and ordered by the caller's sort. Unlike
        // PodcastFeedsQuery, no limit, page or channel argument is sent.
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("podcast_feeds", PodcastFeedsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new Argument[]{new Argument.Builder("ids", new Variable("ids")).build(), new Argument.Builder("order_by", new Variable("order_by")).build(), new Argument.Builder("order_direction", new Variable("order_direction")).build()})).selections(listOf2).build());
    }
}
