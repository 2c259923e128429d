package app.query;

import app.apollo.Argument;
import app.apollo.InlineFragment;
import app.apollo.Selection;
import app.apollo.Variable;
import app.graphql.fields.ProgrammeSelections;
import app.graphql2.CmsArticles;
import app.graphql2.CmsArticlesPagination;
import app.graphql2.IntScalar;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Selection tree for one page of featured articles on a channel. The caller chooses the page
 * through the "page" variable.
 */
public final class ArticlePageQuery {
    public static final ArticlePageQuery INSTANCE = new ArticlePageQuery();

    private static final List<Selection> articleFields = CollectionsKt.listOf(new Selection[]{new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType())).build(),
            new InlineFragment.Builder("cms_articles", CollectionsKt.listOf("cms_articles")).selections(ProgrammeSelections.INSTANCE.getProgrammeFields()).build()});
    /**
     * current_page and last_page are declared non-null. They are selected beside "data" so callers
     * can compare them to decide whether another page can be requested.
     */
    private static final List<Selection> pageFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("current_page", CompiledGraphQL.notNull(IntScalar.Companion.getType())).build(),
            new CompiledField.Builder("last_page", CompiledGraphQL.notNull(IntScalar.Companion.getType())).build(),
            new CompiledField.Builder("data", CompiledGraphQL.list(CmsArticles.Companion.getType())).selections(articleFields).build()});
    /**
     * Each page holds up to 10 featured articles. For example, page 3 covers featured articles 21
     * to 30. Changing the fixed limit shifts which articles fall on each page number.
     */
    private static final List<Selection> rootSelections = CollectionsKt.listOf(new CompiledField.Builder("cms_articles", CmsArticlesPagination.Companion.getCacheKey())
            .arguments(CollectionsKt.listOf(new Argument[]{new Argument.Builder("channel", new Variable("channel")).build(),
                    new Argument.Builder("featured", 1).build(),
                    new Argument.Builder("limit", 10).build(),
                    new Argument.Builder("page", new Variable("page")).build()})).selections(pageFields).build());

    public final List<Selection> getRootSelections() {
        return rootSelections;
    }

    private ArticlePageQuery() {}
}
