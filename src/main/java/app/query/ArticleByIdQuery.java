package app.query;

import app.apollo.Argument;
import app.apollo.InlineFragment;
import app.apollo.Selection;
import app.apollo.Variable;
import app.graphql.fields.ProgrammeSelections;
import app.graphql2.CmsArticles;
import app.graphql2.CmsArticlesPagination;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Selection tree that fetches articles for a channel, narrowed by the "id" variable. It uses the
 * same article fragment as the home feed and article pages.
 */
public final class ArticleByIdQuery {
    public static final ArticleByIdQuery INSTANCE = new ArticleByIdQuery();

    private static final List<Selection> articleFields = CollectionsKt.listOf(new Selection[]{new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType())).build(),
            new InlineFragment.Builder("cms_articles", CollectionsKt.listOf("cms_articles")).selections(ProgrammeSelections.INSTANCE.getProgrammeFields()).build()});
    private static final List<Selection> articleData = CollectionsKt.listOf(new CompiledField.Builder("data", CompiledGraphQL.list(CmsArticles.Companion.getType())).selections(articleFields).build());
    /**
     * The result still arrives as a "data" list, so readers take the entry from that list. No
     * limit or featured filter applies here, unlike the other article queries.
     */
    private static final List<Selection> rootSelections = CollectionsKt.listOf(new CompiledField.Builder("cms_articles", CmsArticlesPagination.Companion.getCacheKey())
            .arguments(CollectionsKt.listOf(new Argument[]{new Argument.Builder("channel", new Variable("channel")).build(),
                    new Argument.Builder("id", new Variable("id")).build()})).selections(articleData).build());

    public final List<Selection> getRootSelections() {
        return rootSelections;
    }

    private ArticleByIdQuery() {}
}
