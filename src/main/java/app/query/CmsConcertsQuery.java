/*
 * Builds at class load the Apollo compiled selection tree for fetching concert articles by id on a
 * fixed channel, and the getter returns its root. It has the same shape as the featured concerts
 * tree, with three differences. Its concert fragment fields come from ClassicalSelections, each
 * item also selects url, and each item selects the linked radio_programmes with id, name and slug.
 * Lists are assembled from the leaves up, since each builder call takes a finished child list. The
 * compiler rejects reading a final list before it is assigned, so the order of the assignments
 * matters.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import app.graphql.fields.ClassicalSelections;
import app.graphql2.ClassicalConcertsQuery;
import app.graphql2.CmsArticleBodyUnion;
import app.graphql2.CmsAssets;
import app.graphql2.CmsConcerts;
import app.graphql2.CmsConcertsPagination;
import app.graphql2.RadioProgrammes2;
import app.graphql2.StringScalar;
import java.util.List;

public final class CmsConcertsQuery {
    public static final CmsConcertsQuery INSTANCE = new CmsConcertsQuery();
    private static final List articleBodySelections;
    private static final List classicalConcertsSelections;
    private static final List cmsConcertsSelections;
    private static final List concertItemSelections;
    private static final List concertSelections;
    private static final List dataSelections;
    private static final List landscapeImageSelections;
    private static final List portraitImageSelections;
    private static final List programmeSummarySelections;

    private CmsConcertsQuery() {
    }

    static {
        // One boxed 600 serves as both height and width in both image lists, so portrait and
        // landscape urls share one square size.
        Integer valueOf = Integer.valueOf(600);
        portraitImageSelections = CollectionsKt.listOf(new CompiledField.Builder("url", StringScalar.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", valueOf).build(), new CompiledArgument.Builder("width", valueOf).build()})).build());
        landscapeImageSelections = CollectionsKt.listOf(new CompiledField.Builder("url", StringScalar.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", valueOf).build(), new CompiledArgument.Builder("width", valueOf).build()})).build());
        CompiledSelection[] classicalFields = new CompiledSelection[2];
        // __typename beside the fragment lets each concert's concrete type be matched before the
        // ClassicalSelections fields are applied.
        classicalFields[0] = new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build();
        CompiledFragment.Builder builder = new CompiledFragment.Builder("classical_concerts", CollectionsKt.listOf("classical_concerts"));
        classicalFields[1] = builder.selections(ClassicalSelections.INSTANCE.getClassicalFields()).build();
        classicalConcertsSelections = CollectionsKt.listOf(classicalFields);
        concertSelections = CollectionsKt.listOf(new CompiledField.Builder("concert", ClassicalConcertsQuery.Companion.getType()).selections(classicalConcertsSelections).build());
        CompiledSelection[] bodyFields = new CompiledSelection[2];
        bodyFields[0] = new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build();
        // The builder variable is reused for the body union's fragment. Only
        // cms_article_body_classical_concert entries get the nested concert field.
        builder = new CompiledFragment.Builder("cms_article_body_classical_concert", CollectionsKt.listOf("cms_article_body_classical_concert"));
        bodyFields[1] = builder.selections(concertSelections).build();
        articleBodySelections = CollectionsKt.listOf(bodyFields);
        // Fields for the linked programme. This list is built before concertItemSelections, which
        // wraps it.
        programmeSummarySelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringScalar.Companion.getType()).build(), new CompiledField.Builder("name", StringScalar.Companion.getType()).build(), new CompiledField.Builder("slug", StringScalar.Companion.getType()).build()});
        // Compared with the featured variant, each item here also selects url and
        // radio_programmes.
        concertItemSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringScalar.Companion.getType()).build(), new CompiledField.Builder("title", StringScalar.Companion.getType()).build(), new CompiledField.Builder("subtitle", StringScalar.Companion.getType()).build(), new CompiledField.Builder("introduction", StringScalar.Companion.getType()).build(), new CompiledField.Builder("url", StringScalar.Companion.getType()).build(), new CompiledField.Builder("cms_image_portrait", CmsAssets.Companion.getType()).selections(portraitImageSelections).build(), new CompiledField.Builder("cms_image_landscape", CmsAssets.Companion.getType()).selections(landscapeImageSelections).build(), new CompiledField.Builder("body", new CompiledListType(CmsArticleBodyUnion.Companion.getType())).selections(articleBodySelections).build(), new CompiledField.Builder("radio_programmes", RadioProgrammes2.Companion.getCacheKey()).selections(programmeSummarySelections).build()});
        dataSelections = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(CmsConcerts.Companion.getType())).selections(concertItemSelections).build());
        // The channel argument is a fixed literal, and the only variable is id, bound to the id
        // argument. This tree has no featured filter, ordering or paging arguments.
        cmsConcertsSelections = CollectionsKt.listOf(new CompiledField.Builder("cms_concerts", CmsConcertsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", "npo-radio-4").build(), new CompiledArgument.Builder("id", new CompiledVariable("id")).build()})).selections(dataSelections).build());
    }

    public final List<CompiledSelection> getCmsConcertsSelections() {
        return cmsConcertsSelections;
    }
}
