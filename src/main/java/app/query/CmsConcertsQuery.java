package app.query;

import app.apollo.Argument;
import app.apollo.InlineFragment;
import app.apollo.Selection;
import app.apollo.Variable;
import app.graphql.fields.ClassicalSelections;
import app.graphql2.ClassicalConcertsQuery;
import app.graphql2.CmsArticleBodyUnion;
import app.graphql2.CmsAssets;
import app.graphql2.CmsConcerts;
import app.graphql2.CmsConcertsPagination;
import app.graphql2.RadioProgrammes2;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.h_2;
import java.util.List;
import kotlin.collections.j_2;

/**
 * Fetches concerts by the "id" variable. The channel argument is a fixed literal, so callers
 * cannot choose the channel.
 */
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
        // One boxed 600 serves as height and width for both image variants. Portrait and landscape
        // therefore ask for the same 600 by 600 size.
        Integer valueOf = Integer.valueOf(600);
        portraitImageSelections = j_2.e(new g_2.a_2("url", StringScalar.Companion.getType()).b(j_2.r(new Argument[]{new Argument.Builder("height", valueOf).build(), new Argument.Builder("width", valueOf).build()})).c());
        landscapeImageSelections = j_2.e(new g_2.a_2("url", StringScalar.Companion.getType()).b(j_2.r(new Argument[]{new Argument.Builder("height", valueOf).build(), new Argument.Builder("width", valueOf).build()})).c());
        // "__typename" is requested next to the fragment so that items of other types still return
        // something.
        Selection[] classicalFields = new Selection[2];
        classicalFields[0] = new g_2.a_2("__typename", h_2.b(StringScalar.Companion.getType())).c();
        InlineFragment.Builder builder = new InlineFragment.Builder("classical_concerts", j_2.e("classical_concerts"));
        classicalFields[1] = builder.selections(ClassicalSelections.INSTANCE.getClassicalFields()).build();
        classicalConcertsSelections = j_2.r(classicalFields);
        // This list is nested inside the body fragment below. It must therefore be built before
        // bodyFields is filled.
        concertSelections = j_2.e(new g_2.a_2("concert", ClassicalConcertsQuery.Companion.getType()).e(classicalConcertsSelections).c());
        Selection[] bodyFields = new Selection[2];
        bodyFields[0] = new g_2.a_2("__typename", h_2.b(StringScalar.Companion.getType())).c();
        builder = new InlineFragment.Builder("cms_article_body_classical_concert", j_2.e("cms_article_body_classical_concert"));
        bodyFields[1] = builder.selections(concertSelections).build();
        articleBodySelections = j_2.r(bodyFields);
        programmeSummarySelections = j_2.r(new g_2[]{new g_2.a_2("id", StringScalar.Companion.getType()).c(), new g_2.a_2("name", StringScalar.Companion.getType()).c(), new g_2.a_2("slug", StringScalar.Companion.getType()).c()});
        // "body" is a union, and only members typed "cms_article_body_classical_concert" carry the
        // nested concert. Other members return only "__typename".
        concertItemSelections = j_2.r(new g_2[]{new g_2.a_2("id", StringScalar.Companion.getType()).c(), new g_2.a_2("title", StringScalar.Companion.getType()).c(), new g_2.a_2("subtitle", StringScalar.Companion.getType()).c(), new g_2.a_2("introduction", StringScalar.Companion.getType()).c(), new g_2.a_2("url", StringScalar.Companion.getType()).c(), new g_2.a_2("cms_image_portrait", CmsAssets.Companion.getType()).e(portraitImageSelections).c(), new g_2.a_2("cms_image_landscape", CmsAssets.Companion.getType()).e(landscapeImageSelections).c(), new g_2.a_2("body", h_2.a(CmsArticleBodyUnion.Companion.getType())).e(articleBodySelections).c(), new g_2.a_2("radio_programmes", RadioProgrammes2.Companion.getType()).e(programmeSummarySelections).c()});
        dataSelections = j_2.e(new g_2.a_2("data", h_2.a(CmsConcerts.Companion.getType())).e(concertItemSelections).c());
        // Callers bind only "id". Channel is fixed here.
        cmsConcertsSelections = j_2.e(new g_2.a_2("cms_concerts", CmsConcertsPagination.Companion.getType()).b(j_2.r(new Argument[]{new Argument.Builder("channel", "npo-radio-4").build(), new Argument.Builder("id", new Variable("id")).build()})).e(dataSelections).c());
    }

    public final List getCmsConcertsSelections() {
        return cmsConcertsSelections;
    }
}
