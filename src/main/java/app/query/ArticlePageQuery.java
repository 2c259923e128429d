/*
 * Describes the selection tree of a paged GraphQL query for featured articles in one channel,
 * built once in static fields from the article item fields up to the root field. Besides the
 * article list, the root field asks for the current and last page numbers, which a caller can
 * compare to decide whether another page exists. getRootSelections exposes the finished root list.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import app.graphql.fields.ProgrammeSelections;
import app.graphql2.CmsArticles;
import app.graphql2.CmsArticlesPagination;
import app.graphql2.IntScalar;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ArticlePageQuery {
    public static final ArticlePageQuery INSTANCE = new ArticlePageQuery();

    /**
     * Declared before pageFields because static initialization follows textual order and
     * pageFields nests this list.
     */
    private static final List<CompiledSelection> articleFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(),
            new CompiledFragment.Builder("cms_articles", CollectionsKt.listOf("cms_articles")).selections(ProgrammeSelections.INSTANCE.getProgrammeFields()).build()});
    /**
     * Both page numbers are non-null ints; for example, current_page 2 with last_page 3 means one
     * more page remains, fetched by passing page 3.
     */
    private static final List<CompiledSelection> pageFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("current_page", new CompiledNotNullType(IntScalar.Companion.getType())).build(),
            new CompiledField.Builder("last_page", new CompiledNotNullType(IntScalar.Companion.getType())).build(),
            new CompiledField.Builder("data", new CompiledListType(CmsArticles.Companion.getType())).selections(articleFields).build()});
    /**
     * featured and limit are literals, so every request asks for at most 10 featured articles per
     * page. Only channel and page vary between calls.
     */
    private static final List<CompiledSelection> rootSelections = CollectionsKt.listOf(new CompiledField.Builder("cms_articles", CmsArticlesPagination.Companion.getCacheKey())
            .arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(),
                    new CompiledArgument.Builder("featured", 1).build(),
                    new CompiledArgument.Builder("limit", 10).build(),
                    new CompiledArgument.Builder("page", new CompiledVariable("page")).build()})).selections(pageFields).build());

    /**
     * Returns the same shared list on every call.
     */
    public final List<CompiledSelection> getRootSelections() {
        return rootSelections;
    }

    private ArticlePageQuery() {}
}
