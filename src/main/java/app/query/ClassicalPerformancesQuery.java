package app.query;

import app.apollo.Argument;
import app.apollo.InlineFragment;
import app.apollo.Selection;
import app.apollo.Variable;
import app.graphql.fields.ClassicalPerformanceSelections;
import app.graphql2.ClassicalConcertsQuery;
import app.graphql2.ClassicalImageQuery;
import app.graphql2.ClassicalPerformances;
import app.graphql2.ClassicalPerformancesPagination;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.h_2;
import java.util.List;
import kotlin.collections.j_2;

/**
 * Holds the field tree for the "classical_performances" request, picked by the "id" variable.
 */
public final class ClassicalPerformancesQuery {
    public static final ClassicalPerformancesQuery INSTANCE = new ClassicalPerformancesQuery();

    private static final List classicalConcertSelections;
    private static final List classicalPerformancesSelections;
    private static final List dataSelections;
    private static final List imageSelections;
    /**
     * This list is read while building classicalConcertSelections, so its declaration must stay
     * above the static block.
     */
    private static final List imagesSelections = j_2.e(new g_2.a_2("url", StringScalar.Companion.getType()).c());
    private static final List performanceItemSelections;

    private ClassicalPerformancesQuery() {
    }

    static {
        g_2 nameField = new g_2.a_2("name", StringScalar.Companion.getType()).c();
        g_2.a_2 builder = new g_2.a_2("id", StringScalar.Companion.getType());
        g_2.a_2 builder2 = new g_2.a_2("images", h_2.a(ClassicalImageQuery.Companion.getType()));
        classicalConcertSelections = j_2.r(new g_2[]{nameField, builder.c(), builder2.e(imagesSelections).c()});
        // This list has the same single "url" field as imagesSelections. It is used for the
        // performance's own "images", while imagesSelections serves the concert's images.
        imageSelections = j_2.e(new g_2.a_2("url", StringScalar.Companion.getType()).c());
        // The first three fields apply to every item. The fragment's fields apply only to items
        // typed "classical_performances".
        Selection[] performanceFields = new Selection[4];
        performanceFields[0] = new g_2.a_2("__typename", h_2.b(StringScalar.Companion.getType())).c();
        performanceFields[1] = new g_2.a_2("classical_concerts", ClassicalConcertsQuery.Companion.getType()).e(classicalConcertSelections).c();
        performanceFields[2] = new g_2.a_2("images", h_2.a(ClassicalImageQuery.Companion.getType())).e(imageSelections).c();
        performanceFields[3] = new InlineFragment.Builder("classical_performances", j_2.e("classical_performances")).selections(ClassicalPerformanceSelections.INSTANCE.getSelections()).build();
        performanceItemSelections = j_2.r(performanceFields);
        dataSelections = j_2.e(new g_2.a_2("data", h_2.a(ClassicalPerformances.Companion.getType())).e(performanceItemSelections).c());
        classicalPerformancesSelections = j_2.e(new g_2.a_2("classical_performances", ClassicalPerformancesPagination.Companion.getType()).b(j_2.e(new Argument.Builder("id", new Variable("id")).build())).e(dataSelections).c());
    }

    public final List getClassicalPerformancesSelections() {
        return classicalPerformancesSelections;
    }
}
