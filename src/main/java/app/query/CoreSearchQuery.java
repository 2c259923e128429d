package app.query;

import app.apollo.Argument;
import app.apollo.Variable;
import app.graphql2.CoreSearchPaginationQuery;
import app.graphql2.CoreSearchResult;
import app.graphql2.IntScalar;
import app.graphql2.KeyValue;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.h_2;
import java.util.List;
import kotlin.collections.j_2;

/**
 * Holds the field tree for the paged "core_search" request. Callers must bind "channel", "limit",
 * "page", "query" and "types".
 */
public final class CoreSearchQuery {
    public static final CoreSearchQuery INSTANCE = new CoreSearchQuery();

    private static final List coreSearchSelections;
    private static final List searchPageSelections;
    private static final List searchResultSelections;
    private static final List totalsSelections = j_2.r(new g_2[]{new g_2.a_2("name", StringScalar.Companion.getType()).c(), new g_2.a_2("value", StringScalar.Companion.getType()).c()});

    private CoreSearchQuery() {
    }

    static {
        // Every search hit gets these same nine fields, whatever its "type" value. There is no
        // per-type fragment.
        g_2.a_2 builder = new g_2.a_2("id", StringScalar.Companion.getType());
        g_2.a_2 builder2 = new g_2.a_2("type", StringScalar.Companion.getType());
        g_2.a_2 builder3 = new g_2.a_2("category", StringScalar.Companion.getType());
        g_2.a_2 builder4 = new g_2.a_2("category_id", StringScalar.Companion.getType());
        g_2.a_2 builder5 = new g_2.a_2("category_slug", StringScalar.Companion.getType());
        g_2.a_2 builder6 = new g_2.a_2("slug", StringScalar.Companion.getType());
        g_2.a_2 builder7 = new g_2.a_2("title", StringScalar.Companion.getType());
        g_2.a_2 builder8 = new g_2.a_2("url", StringScalar.Companion.getType());
        g_2.a_2 builder9 = new g_2.a_2("image_url", StringScalar.Companion.getType());
        searchResultSelections = j_2.r(new g_2[]{builder.c(), builder2.c(), builder3.c(), builder4.c(), builder5.c(), builder6.c(), builder7.c(), builder8.c(), builder9.c()});
        g_2.a_2 totalBuilder = new g_2.a_2("total", h_2.b(IntScalar.Companion.getType()));
        g_2.a_2 currentPageBuilder = new g_2.a_2("current_page", h_2.b(IntScalar.Companion.getType()));
        g_2.a_2 lastPageBuilder = new g_2.a_2("last_page", h_2.b(IntScalar.Companion.getType()));
        g_2.a_2 totalsBuilder = new g_2.a_2("totals", h_2.a(KeyValue.Companion.getType()));
        g_2.a_2 dataBuilder = new g_2.a_2("data", h_2.a(CoreSearchResult.Companion.getType()));
        // "totals" nests totalsSelections. That list is set in its declaration above this block,
        // so it is ready here. "total", "current_page" and "last_page" describe the page as a
        // whole.
        searchPageSelections = j_2.r(new g_2[]{totalBuilder.c(), currentPageBuilder.c(), lastPageBuilder.c(), totalsBuilder.e(totalsSelections).c(), dataBuilder.e(searchResultSelections).c()});
        // Each argument takes the variable of the same name. Leaving any of the five unbound sends
        // that argument without a value.
        coreSearchSelections = j_2.e(new g_2.a_2("core_search", CoreSearchPaginationQuery.Companion.getType()).b(j_2.r(new Argument[]{new Argument.Builder("channel", new Variable("channel")).build(), new Argument.Builder("limit", new Variable("limit")).build(), new Argument.Builder("page", new Variable("page")).build(), new Argument.Builder("query", new Variable("query")).build(), new Argument.Builder("types", new Variable("types")).build()})).e(searchPageSelections).c());
    }

    public final List getCoreSearchSelections() {
        return coreSearchSelections;
    }
}
