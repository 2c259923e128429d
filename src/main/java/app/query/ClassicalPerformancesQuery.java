/*
 * Builds at class load the Apollo compiled selection tree for a classical performances operation,
 * keyed by the single variable id, and the getter returns its root. Each list is built before the
 * list that embeds it: concert fields first, then the per-item fields, then the data list, then
 * the root field. The compiler rejects reading a final list before it is assigned, so the
 * assignments must stay in this order.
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
import app.graphql.fields.ClassicalPerformanceSelections;
import app.graphql2.ClassicalConcertsQuery;
import app.graphql2.ClassicalImageQuery;
import app.graphql2.ClassicalPerformances;
import app.graphql2.ClassicalPerformancesPagination;
import app.graphql2.StringScalar;
import java.util.List;

public final class ClassicalPerformancesQuery {
    public static final ClassicalPerformancesQuery INSTANCE = new ClassicalPerformancesQuery();

    private static final List classicalConcertSelections;
    private static final List classicalPerformancesSelections;
    private static final List dataSelections;
    private static final List imageSelections;
    /**
     * Given its value in the declaration, so it already holds its single url field when the static
     * block nests it under the concert images.
     */
    private static final List imagesSelections = CollectionsKt.listOf(new CompiledField.Builder("url", StringScalar.Companion.getType()).build());
    private static final List performanceItemSelections;

    private ClassicalPerformancesQuery() {
    }

    static {
        CompiledField nameField = new CompiledField.Builder("name", StringScalar.Companion.getType()).build();
        CompiledField.Builder builder = new CompiledField.Builder("id", StringScalar.Companion.getType());
        CompiledField.Builder builder2 = new CompiledField.Builder("images", new CompiledListType(ClassicalImageQuery.Companion.getType()));
        // Concert selections take name, id and the images list, whose entries ask only for url.
        classicalConcertSelections = CollectionsKt.listOf(new CompiledField[]{nameField, builder.build(), builder2.selections(imagesSelections).build()});
        // A separate list with the same url field, used for the performance's own images. It is
        // assigned before performanceFields[2] reads it.
        imageSelections = CollectionsKt.listOf(new CompiledField.Builder("url", StringScalar.Companion.getType()).build());
        CompiledSelection[] performanceFields = new CompiledSelection[4];
        // __typename lets Apollo decide, per item, whether the classical_performances fragment
        // below applies.
        performanceFields[0] = new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build();
        performanceFields[1] = new CompiledField.Builder("classical_concerts", ClassicalConcertsQuery.Companion.getType()).selections(classicalConcertSelections).build();
        performanceFields[2] = new CompiledField.Builder("images", new CompiledListType(ClassicalImageQuery.Companion.getType())).selections(imageSelections).build();
        // The fragment takes its fields from ClassicalPerformanceSelections, so edits there reach
        // this query.
        performanceFields[3] = new CompiledFragment.Builder("classical_performances", CollectionsKt.listOf("classical_performances")).selections(ClassicalPerformanceSelections.INSTANCE.getSelections()).build();
        performanceItemSelections = CollectionsKt.listOf(performanceFields);
        dataSelections = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(ClassicalPerformances.Companion.getType())).selections(performanceItemSelections).build());
        // The root field's id argument, bound to the variable id, is the only variable this tree
        // uses.
        classicalPerformancesSelections = CollectionsKt.listOf(new CompiledField.Builder("classical_performances", ClassicalPerformancesPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("id", new CompiledVariable("id")).build())).selections(dataSelections).build());
    }

    public final List<CompiledSelection> getClassicalPerformancesSelections() {
        return classicalPerformancesSelections;
    }
}
