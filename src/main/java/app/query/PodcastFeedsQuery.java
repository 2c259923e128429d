/*
 * Holds the static field tree for one page of a channel's podcast feeds. The root podcast_feeds
 * field takes channel, limit, page, sort and subcategory from variables, and returns a total plus
 * a data list of feeds. The static block assembles the tree innermost first and stores each level
 * in its own field before the next level wraps it. The per-feed fields come from ShowSelections,
 * shared with PodcastFeedsByIdsQuery, whose tree below the root matches this one.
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
import app.graphql.fields.ShowSelections;
import java.util.List;
import kotlin.collections.CollectionsKt;
import app.graphql2.IntScalar;
import app.graphql2.PodcastFeeds;
import app.graphql2.PodcastFeedsPagination;
import app.graphql2.StringScalar;

// Selection set for a page of podcast feeds of a channel, filtered by subcategory.
public final class PodcastFeedsQuery {
    public static final PodcastFeedsQuery INSTANCE = new PodcastFeedsQuery();
    private static final List<CompiledSelection> feedFields;
    private static final List<CompiledField> feedsDataFields;
    private static final List<CompiledField> rootFields;

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private PodcastFeedsQuery() {
    }

    static {
        // Each feed element is read through an inline fragment on podcast_feeds, guarded by a
        // non-null __typename, so only elements whose type name matches receive the ShowSelections
        // fields.
        List<CompiledSelection> listOf = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(), new CompiledFragment.Builder("podcast_feeds", CollectionsKt.listOf("podcast_feeds")).selections(ShowSelections.INSTANCE.getSelections()).build()});
        feedFields = listOf;
        // Page size and page number are variables here, so a caller can use total to work out how
        // many pages there are: if limit is the page size, a total of 45 with limit 20 gives pages
        // 1 to 3, and the last page holds 5 feeds.
        List<CompiledField> listOf2 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("total", new CompiledNotNullType(IntScalar.Companion.getType())).build(), new CompiledField.Builder("data", new CompiledListType(PodcastFeeds.Companion.getCacheKey())).selections(listOf).build()});
        feedsDataFields = listOf2;
        // The argument subcategory is fed from the variable named category, so callers must supply
        // category. Unlike the fixed sort in TelroRoPlaysQuery, the sort comes from the caller.
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("podcast_feeds", PodcastFeedsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(), new CompiledArgument.Builder("limit", new CompiledVariable("limit")).build(), new CompiledArgument.Builder("order_by", new CompiledVariable("order_by")).build(), new CompiledArgument.Builder("order_direction", new CompiledVariable("order_direction")).build(), new CompiledArgument.Builder("page", new CompiledVariable("page")).build(), new CompiledArgument.Builder("subcategory", new CompiledVariable("category")).build()})).selections(listOf2).build());
    }
}
