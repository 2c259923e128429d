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

// Selection set for a page of podcast feeds of a channel, filtered by subcategory.
public final class PodcastFeedsQuery {
    public static final PodcastFeedsQuery INSTANCE = new PodcastFeedsQuery();
    private static final List<Selection> feedFields;
    private static final List<CompiledField> feedsDataFields;
    private static final List<CompiledField> rootFields;

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private PodcastFeedsQuery() {
    }

    static {
        // The non-null __typename is selected beside the fragment so the response carries the type
        // that the podcast_feeds condition is matched against. The feed fields come from
        // PodcastFeedSelections.
        List<Selection> listOf = CollectionsKt.listOf(new Selection[]{new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType())).build(), new InlineFragment.Builder("podcast_feeds", CollectionsKt.listOf("podcast_feeds")).selections(PodcastFeedSelections.INSTANCE.getSelections()).build()});
        feedFields = listOf;
        // total is non-null and arrives beside the page of feeds. data and its entries may be
        // null.
        List<CompiledField> listOf2 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("total", CompiledGraphQL.notNull(IntScalar.Companion.getType())).build(), new CompiledField.Builder("data", CompiledGraphQL.list(PodcastFeeds.Companion.getType())).selections(listOf).build()});
        feedsDataFields = listOf2;
        // The argument subcategory is fed from the variable named category, so callers must supply
        // category. Unlike the fixed sort in TelroRoPlaysQuery, the sort comes from the caller.
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("podcast_feeds", PodcastFeedsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new Argument[]{new Argument.Builder("channel", new Variable("channel")).build(), new Argument.Builder("limit", new Variable("limit")).build(), new Argument.Builder("order_by", new Variable("order_by")).build(), new Argument.Builder("order_direction", new Variable("order_direction")).build(), new Argument.Builder("page", new Variable("page")).build(), new Argument.Builder("subcategory", new Variable("category")).build()})).selections(listOf2).build());
    }
}
