/*
 * Builds at class load the Apollo compiled selection tree for a list of programmes, and the getter
 * returns its root. Every argument is a literal and none is a variable, so each request sends the
 * same filter. That filter is a fixed channel slug, has_concerts true, a limit of 100 and name
 * order ascending. The returned page pairs the non-null last_page and current_page counters with a
 * data list holding slug and name for each programme.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import app.graphql2.IntScalar;
import app.graphql2.RadioProgrammes2;
import app.graphql2.RadioProgrammesPagination;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.CompiledSelection;
import java.util.List;

public final class RadioProgrammesWithConcertsQuery {
    public static final RadioProgrammesWithConcertsQuery INSTANCE = new RadioProgrammesWithConcertsQuery();

    private static final List dataSelections;
    private static final List programmeFieldSelections;
    private static final List radioProgrammesSelections;

    private RadioProgrammesWithConcertsQuery() {
    }

    static {
        // Programme item fields, built first because the page's data field nests them.
        CompiledField[] programmeFields = new CompiledField[2];
        programmeFields[0] = new CompiledField.Builder("slug", StringScalar.Companion.getType()).build();
        programmeFields[1] = new CompiledField.Builder("name", StringScalar.Companion.getType()).build();
        programmeFieldSelections = CollectionsKt.listOf(programmeFields);
        CompiledField[] pageFields = new CompiledField[3];
        pageFields[0] = new CompiledField.Builder("last_page", new CompiledNotNullType(IntScalar.Companion.getType())).build();
        pageFields[1] = new CompiledField.Builder("current_page", new CompiledNotNullType(IntScalar.Companion.getType())).build();
        pageFields[2] = new CompiledField.Builder("data", new CompiledListType(RadioProgrammes2.Companion.getCacheKey())).selections(programmeFieldSelections).build();
        dataSelections = CollectionsKt.listOf(pageFields);
        // No page argument is sent. The selected current_page and last_page let a caller compare
        // the page received with the last one against the fixed limit of 100.
        radioProgrammesSelections = CollectionsKt.listOf(new CompiledField.Builder("radio_programmes", RadioProgrammesPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", "npo-radio-4").build(), new CompiledArgument.Builder("has_concerts", Boolean.TRUE).build(), new CompiledArgument.Builder("limit", Integer.valueOf(100)).build(), new CompiledArgument.Builder("order_by", "name").build(), new CompiledArgument.Builder("order_direction", "asc").build()})).selections(dataSelections).build());
    }

    public final List<CompiledSelection> getRadioProgrammesSelections() {
        return radioProgrammesSelections;
    }
}
