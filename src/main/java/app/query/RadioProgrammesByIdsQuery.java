/*
 * Holds the static field tree for the radio_programmes matching a list of ids, ordered by the
 * order_by and order_direction variables. The static block builds it innermost first: the
 * per-programme selections from EpisodeSelections behind a __typename check, then the data list,
 * then the root field. It mirrors PodcastFeedsByIdsQuery but selects no total.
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

// Selection set for the programmes with the given ids.
public final class RadioProgrammesByIdsQuery {
    public static final RadioProgrammesByIdsQuery INSTANCE = new RadioProgrammesByIdsQuery();
    private static final List<CompiledField> dataFields;
    private static final List<CompiledSelection> programmeFields;
    private static final List<CompiledField> rootFields;

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioProgrammesByIdsQuery() {
    }

    static {
        // The inline fragment on radio_programmes applies EpisodeSelections only to elements whose
        // non-null __typename matches. RadioProgrammesSortedQuery uses this same per-programme
        // selection.
        List<CompiledSelection> listOf = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(), new CompiledFragment.Builder("radio_programmes", CollectionsKt.listOf("radio_programmes")).selections(EpisodeSelections.INSTANCE.getSelections()).build()});
        programmeFields = listOf;
        List<CompiledField> listOf2 = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(RadioProgrammes2.Companion.getCacheKey())).selections(listOf).build());
        dataFields = listOf2;
        // All three arguments are bound to variables of the same names, and no limit or page
        // argument is sent.
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_programmes", RadioProgrammesPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("ids", new CompiledVariable("ids")).build(), new CompiledArgument.Builder("order_by", new CompiledVariable("order_by")).build(), new CompiledArgument.Builder("order_direction", new CompiledVariable("order_direction")).build()})).selections(listOf2).build());
    }
}
