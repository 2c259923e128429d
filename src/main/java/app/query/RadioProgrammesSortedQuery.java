/*
 * Holds the static field tree for the radio_programmes of a channel, up to a limit and ordered by
 * the order_by and order_direction variables. The static block builds the per-programme
 * selections, then the data list, then the root field that carries the four variable arguments.
 * Programmes are read through EpisodeSelections, the same shape RadioProgrammesByIdsQuery returns,
 * so results from both queries can be handled alike.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import app.graphql.fields.EpisodeSelections;
import java.util.List;
import kotlin.collections.CollectionsKt;
import app.graphql2.RadioProgrammes2;
import app.graphql2.RadioProgrammesPagination;
import app.graphql2.StringScalar;

// Selection set for the programmes of a channel in the requested order.
public final class RadioProgrammesSortedQuery {
    public static final RadioProgrammesSortedQuery INSTANCE = new RadioProgrammesSortedQuery();
    private static final List<CompiledField> dataFields;
    private static final List<CompiledSelection> programmeFields;
    private static final List<CompiledField> rootFields;

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioProgrammesSortedQuery() {
    }

    static {
        // __typename is requested as non-null so that each element can be matched to the
        // radio_programmes fragment condition before the EpisodeSelections fields are read.
        List<CompiledSelection> listOf = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(), new CompiledFragment.Builder("radio_programmes", CollectionsKt.listOf("radio_programmes")).selections(EpisodeSelections.INSTANCE.getSelections()).build()});
        programmeFields = listOf;
        List<CompiledField> listOf2 = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(RadioProgrammes2.Companion.getCacheKey())).selections(listOf).build());
        dataFields = listOf2;
        // channel, limit, order_by and order_direction are bound to variables of the same names.
        // No page argument is sent, so only the first limit programmes in the requested order are
        // asked for.
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_programmes", RadioProgrammesPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(), new CompiledArgument.Builder("limit", new CompiledVariable("limit")).build(), new CompiledArgument.Builder("order_by", new CompiledVariable("order_by")).build(), new CompiledArgument.Builder("order_direction", new CompiledVariable("order_direction")).build()})).selections(listOf2).build());
    }
}
