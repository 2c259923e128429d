/*
 * Builds, once, the field tree Apollo uses to read a podcast_categories response. The root field
 * takes a slug variable, its data list holds categories, and each category carries a
 * podcast_subcategories list whose entries expose name and slug. The static block builds the lists
 * innermost first, and each outer field wraps the one before it, so rootFields is the only entry
 * point a caller needs.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import java.util.List;
import kotlin.collections.CollectionsKt;
import app.graphql2.PodcastCategories;
import app.graphql2.PodcastCategoriesPagination;
import app.graphql2.PodcastSubcategories;
import app.graphql2.StringScalar;

// Selection set for a podcast category by slug, listing its subcategories.
public final class PodcastCategoriesQuery {
    public static final PodcastCategoriesQuery INSTANCE = new PodcastCategoriesQuery();
    private static final List<CompiledField> categoryDataFields;
    private static final List<CompiledField> dataFields;
    private static final List<CompiledField> rootFields;
    private static final List<CompiledField> subcategoryFields;

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private PodcastCategoriesQuery() {
    }

    static {
        // The leaf fields are nullable strings because StringScalar is not wrapped in
        // CompiledNotNullType, so a subcategory may arrive without a name or a slug.
        List<CompiledField> listOf = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("name", StringScalar.Companion.getType()).build(), new CompiledField.Builder("slug", StringScalar.Companion.getType()).build()});
        subcategoryFields = listOf;
        List<CompiledField> listOf2 = CollectionsKt.listOf(new CompiledField.Builder("podcast_subcategories", new CompiledListType(PodcastSubcategories.Companion.getType())).selections(listOf).build());
        categoryDataFields = listOf2;
        List<CompiledField> listOf3 = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(PodcastCategories.Companion.getType())).selections(listOf2).build());
        dataFields = listOf3;
        // The slug argument is bound to a variable of the same name, so its value comes from the
        // operation's variables at execution time and is not fixed here.
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("podcast_categories", PodcastCategoriesPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("slug", new CompiledVariable("slug")).build())).selections(listOf3).build());
    }
}
