/*
 * Builds at class load the Apollo compiled selection tree for fetching concert articles, and the
 * getter returns its root. The featured filter, ordering and paging all come from variables. The
 * static block works from the inside out: the image url lists, the classical_concerts fragment,
 * the concert field wrapping it, the article body union fragment, the per-concert fields, the data
 * list and finally the cms_concerts root. Each level that narrows to a concrete type selects
 * __typename beside its fragment so the runtime can match the type.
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
import app.graphql.fields.ProgrammeSummarySelections;
import app.graphql2.ClassicalConcertsQuery;
import app.graphql2.CmsArticleBodyUnion;
import app.graphql2.CmsAssets;
import app.graphql2.CmsConcerts;
import app.graphql2.CmsConcertsPagination;
import app.graphql2.StringScalar;
import java.util.List;

public final class CmsConcertsFeaturedQuery {
    public static final CmsConcertsFeaturedQuery INSTANCE = new CmsConcertsFeaturedQuery();
    private static final List articleBodySelections;
    private static final List classicalConcertsSelections;
    private static final List cmsConcertsSelections;
    private static final List concertItemSelections;
    private static final List concertSelections;
    private static final List dataSelections;
    private static final List landscapeImageSelections;
    private static final List portraitImageSelections;

    private CmsConcertsFeaturedQuery() {
    }

    static {
        // One boxed 600 is shared for height and width in both image lists, so portrait and
        // landscape urls are requested at the same square size.
        Integer valueOf = Integer.valueOf(600);
        portraitImageSelections = CollectionsKt.listOf(new CompiledField.Builder("url", StringScalar.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", valueOf).build(), new CompiledArgument.Builder("width", valueOf).build()})).build());
        landscapeImageSelections = CollectionsKt.listOf(new CompiledField.Builder("url", StringScalar.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", valueOf).build(), new CompiledArgument.Builder("width", valueOf).build()})).build());
        CompiledSelection[] classicalFields = new CompiledSelection[2];
        // Needed beside the fragment so each concert's concrete type can be matched against
        // classical_concerts before the fragment's fields are read.
        classicalFields[0] = new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build();
        CompiledFragment.Builder builder = new CompiledFragment.Builder("classical_concerts", CollectionsKt.listOf("classical_concerts"));
        // The fragment's fields come from ProgrammeSummarySelections, so this query follows any
        // change to that shared list.
        classicalFields[1] = builder.selections(ProgrammeSummarySelections.INSTANCE.getSummaryFields()).build();
        classicalConcertsSelections = CollectionsKt.listOf(classicalFields);
        concertSelections = CollectionsKt.listOf(new CompiledField.Builder("concert", ClassicalConcertsQuery.Companion.getType()).selections(classicalConcertsSelections).build());
        CompiledSelection[] bodyFields = new CompiledSelection[2];
        // Body is a list of union members. Only entries whose __typename is
        // cms_article_body_classical_concert get their concert field; others yield just the type
        // name.
        bodyFields[0] = new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build();
        builder = new CompiledFragment.Builder("cms_article_body_classical_concert", CollectionsKt.listOf("cms_article_body_classical_concert"));
        bodyFields[1] = builder.selections(concertSelections).build();
        articleBodySelections = CollectionsKt.listOf(bodyFields);
        // Per-concert fields are the scalars, the two image objects and the body list, each nested
        // list having been built above.
        concertItemSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringScalar.Companion.getType()).build(), new CompiledField.Builder("title", StringScalar.Companion.getType()).build(), new CompiledField.Builder("subtitle", StringScalar.Companion.getType()).build(), new CompiledField.Builder("introduction", StringScalar.Companion.getType()).build(), new CompiledField.Builder("cms_image_portrait", CmsAssets.Companion.getType()).selections(portraitImageSelections).build(), new CompiledField.Builder("cms_image_landscape", CmsAssets.Companion.getType()).selections(landscapeImageSelections).build(), new CompiledField.Builder("body", new CompiledListType(CmsArticleBodyUnion.Companion.getType())).selections(articleBodySelections).build()});
        dataSelections = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(CmsConcerts.Companion.getType())).selections(concertItemSelections).build());
        // The channel argument is a fixed literal, while featured, limit, order_by,
        // order_direction and page come from variables of the same names. The programme argument
        // reads the variable program, so callers must use that spelling.
        cmsConcertsSelections = CollectionsKt.listOf(new CompiledField.Builder("cms_concerts", CmsConcertsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", "npo-radio-4").build(), new CompiledArgument.Builder("featured", new CompiledVariable("featured")).build(), new CompiledArgument.Builder("limit", new CompiledVariable("limit")).build(), new CompiledArgument.Builder("order_by", new CompiledVariable("order_by")).build(), new CompiledArgument.Builder("order_direction", new CompiledVariable("order_direction")).build(), new CompiledArgument.Builder("page", new CompiledVariable("page")).build(), new CompiledArgument.Builder("programme", new CompiledVariable("program")).build()})).selections(dataSelections).build());
    }

    public final List<CompiledSelection> getCmsConcertsSelections() {
        return cmsConcertsSelections;
    }
}
