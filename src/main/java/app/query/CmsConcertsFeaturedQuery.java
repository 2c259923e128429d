package app.query;

import app.apollo.Argument;
import app.apollo.InlineFragment;
import app.apollo.Selection;
import app.apollo.Variable;
import app.graphql.fields.ProgrammeSummarySelections;
import app.graphql2.ClassicalConcertsQuery;
import app.graphql2.CmsArticleBodyUnion;
import app.graphql2.CmsAssets;
import app.graphql2.CmsConcerts;
import app.graphql2.CmsConcertsPagination;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.h_2;
import java.util.List;
import kotlin.collections.j_2;

/**
 * Unlike CmsConcertsQuery, this query selects no "url" or "radio_programmes" per item. Its
 * concerts carry only the programme summary fields.
 */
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
        Integer valueOf = Integer.valueOf(600);
        // Both image variants share one boxed 600, so each is requested at 600 by 600.
        portraitImageSelections = j_2.e(new g_2.a_2("url", StringScalar.Companion.getType()).b(j_2.r(new Argument[]{new Argument.Builder("height", valueOf).build(), new Argument.Builder("width", valueOf).build()})).c());
        landscapeImageSelections = j_2.e(new g_2.a_2("url", StringScalar.Companion.getType()).b(j_2.r(new Argument[]{new Argument.Builder("height", valueOf).build(), new Argument.Builder("width", valueOf).build()})).c());
        Selection[] classicalFields = new Selection[2];
        classicalFields[0] = new g_2.a_2("__typename", h_2.b(StringScalar.Companion.getType())).c();
        // The summary fields apply only when the concert's type is "classical_concerts".
        InlineFragment.Builder builder = new InlineFragment.Builder("classical_concerts", j_2.e("classical_concerts"));
        classicalFields[1] = builder.selections(ProgrammeSummarySelections.INSTANCE.getSummaryFields()).build();
        classicalConcertsSelections = j_2.r(classicalFields);
        concertSelections = j_2.e(new g_2.a_2("concert", ClassicalConcertsQuery.Companion.getType()).e(classicalConcertsSelections).c());
        // bodyFields nests concertSelections, so concertSelections must already be built at this
        // point.
        Selection[] bodyFields = new Selection[2];
        bodyFields[0] = new g_2.a_2("__typename", h_2.b(StringScalar.Companion.getType())).c();
        builder = new InlineFragment.Builder("cms_article_body_classical_concert", j_2.e("cms_article_body_classical_concert"));
        bodyFields[1] = builder.selections(concertSelections).build();
        articleBodySelections = j_2.r(bodyFields);
        // "body" is a union. Members not typed "cms_article_body_classical_concert" return only
        // "__typename".
        concertItemSelections = j_2.r(new g_2[]{new g_2.a_2("id", StringScalar.Companion.getType()).c(), new g_2.a_2("title", StringScalar.Companion.getType()).c(), new g_2.a_2("subtitle", StringScalar.Companion.getType()).c(), new g_2.a_2("introduction", StringScalar.Companion.getType()).c(), new g_2.a_2("cms_image_portrait", CmsAssets.Companion.getType()).e(portraitImageSelections).c(), new g_2.a_2("cms_image_landscape", CmsAssets.Companion.getType()).e(landscapeImageSelections).c(), new g_2.a_2("body", h_2.a(CmsArticleBodyUnion.Companion.getType())).e(articleBodySelections).c()});
        dataSelections = j_2.e(new g_2.a_2("data", h_2.a(CmsConcerts.Companion.getType())).e(concertItemSelections).c());
        // The "programme" argument reads the variable named "program", not "programme". Callers
        // must bind "featured", "limit", "order_by", "order_direction", "page" and "program".
        // Channel is a fixed literal.
        cmsConcertsSelections = j_2.e(new g_2.a_2("cms_concerts", CmsConcertsPagination.Companion.getType()).b(j_2.r(new Argument[]{new Argument.Builder("channel", "npo-radio-4").build(), new Argument.Builder("featured", new Variable("featured")).build(), new Argument.Builder("limit", new Variable("limit")).build(), new Argument.Builder("order_by", new Variable("order_by")).build(), new Argument.Builder("order_direction", new Variable("order_direction")).build(), new Argument.Builder("page", new Variable("page")).build(), new Argument.Builder("programme", new Variable("program")).build()})).e(dataSelections).c());
    }

    public final List getCmsConcertsSelections() {
        return cmsConcertsSelections;
    }
}
