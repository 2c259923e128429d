/*
 * Describes, as nested Apollo compiled selections, the shape of a GraphQL query that fetches
 * articles for one channel by id. The lists are built once in static initializers, from the item
 * fields up to the root field. getRootSelections hands out that single root list, which Apollo can
 * walk against a response or its normalized cache.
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
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ArticleByIdQuery {
    public static final ArticleByIdQuery INSTANCE = new ArticleByIdQuery();

    /**
     * Java runs static initializers in textual order, so this list must stay above articleData,
     * which nests it; moved below, articleData would receive null. Each item pairs its non-null
     * __typename with a fragment on cms_articles whose fields come from ProgrammeSelections.
     */
    private static final List<CompiledSelection> articleFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(),
            new CompiledFragment.Builder("cms_articles", CollectionsKt.listOf("cms_articles")).selections(ProgrammeSelections.INSTANCE.getProgrammeFields()).build()});
    private static final List<CompiledSelection> articleData = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(CmsArticles.Companion.getType())).selections(articleFields).build());
    /**
     * Both arguments are variables, so channel and id are supplied on each execution rather than
     * fixed here.
     */
    private static final List<CompiledSelection> rootSelections = CollectionsKt.listOf(new CompiledField.Builder("cms_articles", CmsArticlesPagination.Companion.getCacheKey())
            .arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(),
                    new CompiledArgument.Builder("id", new CompiledVariable("id")).build()})).selections(articleData).build());

    /**
     * Returns the same shared list on every call.
     */
    public final List<CompiledSelection> getRootSelections() {
        return rootSelections;
    }

    private ArticleByIdQuery() {}
}
