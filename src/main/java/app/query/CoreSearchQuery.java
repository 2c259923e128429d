/*
 * Builds at class load the Apollo compiled selection tree for a paged search, and the getter
 * returns its root. The five variables channel, limit, page, query and types feed the core_search
 * field. The returned page carries non-null total, current_page and last_page counts, a totals
 * list of name/value pairs and the result items. Result items and totals are built first because
 * the page selection nests them.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import app.graphql2.CoreSearchPaginationQuery;
import app.graphql2.IntScalar;
import app.graphql2.KeyValue;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.CompiledSelection;
import java.util.List;

public final class CoreSearchQuery {
    public static final CoreSearchQuery INSTANCE = new CoreSearchQuery();

    private static final List coreSearchSelections;
    private static final List searchPageSelections;
    private static final List searchResultSelections;
    /**
     * Name/value pairs for each totals entry. The list is given its value in the declaration, so
     * it is ready when the static block reads it.
     */
    private static final List totalsSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("name", StringScalar.Companion.getType()).build(), new CompiledField.Builder("value", StringScalar.Companion.getType()).build()});

    private CoreSearchQuery() {
    }

    static {
        // Each result item asks for nine string fields, all declared nullable.
        CompiledField.Builder builder = new CompiledField.Builder("id", StringScalar.Companion.getType());
        CompiledField.Builder builder2 = new CompiledField.Builder("type", StringScalar.Companion.getType());
        CompiledField.Builder builder3 = new CompiledField.Builder("category", StringScalar.Companion.getType());
        CompiledField.Builder builder4 = new CompiledField.Builder("category_id", StringScalar.Companion.getType());
        CompiledField.Builder builder5 = new CompiledField.Builder("category_slug", StringScalar.Companion.getType());
        CompiledField.Builder builder6 = new CompiledField.Builder("slug", StringScalar.Companion.getType());
        CompiledField.Builder builder7 = new CompiledField.Builder("title", StringScalar.Companion.getType());
        CompiledField.Builder builder8 = new CompiledField.Builder("url", StringScalar.Companion.getType());
        CompiledField.Builder builder9 = new CompiledField.Builder("image_url", StringScalar.Companion.getType());
        searchResultSelections = CollectionsKt.listOf(new CompiledField[]{builder.build(), builder2.build(), builder3.build(), builder4.build(), builder5.build(), builder6.build(), builder7.build(), builder8.build(), builder9.build()});
        // These three page counters are the only fields in this tree wrapped in
        // CompiledNotNullType.
        CompiledField.Builder totalBuilder = new CompiledField.Builder("total", new CompiledNotNullType(IntScalar.Companion.getType()));
        CompiledField.Builder currentPageBuilder = new CompiledField.Builder("current_page", new CompiledNotNullType(IntScalar.Companion.getType()));
        CompiledField.Builder lastPageBuilder = new CompiledField.Builder("last_page", new CompiledNotNullType(IntScalar.Companion.getType()));
        CompiledField.Builder totalsBuilder = new CompiledField.Builder("totals", new CompiledListType(KeyValue.Companion.getType()));
        // Fully qualified because this class shares the simple name CoreSearchQuery with the
        // app.graphql2 type.
        CompiledField.Builder dataBuilder = new CompiledField.Builder("data", new CompiledListType(app.graphql2.CoreSearchQuery.Companion.getType()));
        // The page selection lists the counters first, then totals and data, each nested list
        // having been built above.
        searchPageSelections = CollectionsKt.listOf(new CompiledField[]{totalBuilder.build(), currentPageBuilder.build(), lastPageBuilder.build(), totalsBuilder.selections(totalsSelections).build(), dataBuilder.selections(searchResultSelections).build()});
        // Each of the five arguments is bound to the variable of the same name.
        coreSearchSelections = CollectionsKt.listOf(new CompiledField.Builder("core_search", CoreSearchPaginationQuery.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(), new CompiledArgument.Builder("limit", new CompiledVariable("limit")).build(), new CompiledArgument.Builder("page", new CompiledVariable("page")).build(), new CompiledArgument.Builder("query", new CompiledVariable("query")).build(), new CompiledArgument.Builder("types", new CompiledVariable("types")).build()})).selections(searchPageSelections).build());
    }

    public final List<CompiledSelection> getCoreSearchSelections() {
        return coreSearchSelections;
    }
}
