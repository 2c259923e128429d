/*
 * Holds the static field tree that lists the radio_programmes of a channel, each with its name,
 * its slug and a count of its broadcast items. Unlike the other programme queries, it selects
 * plain fields instead of EpisodeSelections. It takes its date from a variable used on a nested
 * field, not on the root. The static block builds the programme fields, then the data list, then
 * the root field.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import java.util.List;
import kotlin.collections.CollectionsKt;
import app.graphql2.IntScalar;
import app.graphql2.RadioProgrammes2;
import app.graphql2.RadioProgrammesPagination;
import app.graphql2.StringScalar;

// Selection set for the programmes of a channel with their count of broadcast items with audio on a date.
public final class RadioProgrammesQuery {
    public static final RadioProgrammesQuery INSTANCE = new RadioProgrammesQuery();
    private static final List<CompiledField> dataFields;
    private static final List<CompiledField> programmeFields;
    private static final List<CompiledField> rootFields;

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioProgrammesQuery() {
    }

    static {
        // radio_broadcast_items_count has its own arguments: date from the variable date, and
        // has_audio_assets fixed to true. The operation must therefore declare date even though
        // the root field only takes channel. The count is a nullable integer because IntScalar is
        // not wrapped in CompiledNotNullType.
        List<CompiledField> listOf = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("name", StringScalar.Companion.getType()).build(), new CompiledField.Builder("slug", StringScalar.Companion.getType()).build(), new CompiledField.Builder("radio_broadcast_items_count", IntScalar.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("date", new CompiledVariable("date")).build(), new CompiledArgument.Builder("has_audio_assets", true).build()})).build()});
        programmeFields = listOf;
        List<CompiledField> listOf2 = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(RadioProgrammes2.Companion.getCacheKey())).selections(listOf).build());
        dataFields = listOf2;
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_programmes", RadioProgrammesPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build())).selections(listOf2).build());
    }
}
