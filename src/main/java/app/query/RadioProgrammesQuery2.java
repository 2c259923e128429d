package app.query;

import app.apollo.Argument;
import app.graphql2.IntScalar;
import app.graphql2.RadioProgrammes2;
import app.graphql2.RadioProgrammesPagination;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.h_2;
import java.util.List;
import kotlin.collections.j_2;

/**
 * Holds the field tree for the "radio_programmes" request. It uses no variables, so every request
 * is identical.
 */
public final class RadioProgrammesQuery2 {
    public static final RadioProgrammesQuery2 INSTANCE = new RadioProgrammesQuery2();

    private static final List dataSelections;
    private static final List programmeFieldSelections;
    private static final List radioProgrammesSelections;

    private RadioProgrammesQuery2() {
    }

    static {
        g_2[] programmeFields = new g_2[2];
        programmeFields[0] = new g_2.a_2("slug", StringScalar.Companion.getType()).c();
        programmeFields[1] = new g_2.a_2("name", StringScalar.Companion.getType()).c();
        programmeFieldSelections = j_2.r(programmeFields);
        // The page counters come back beside the programme list under the same paginated field.
        g_2[] pageFields = new g_2[3];
        pageFields[0] = new g_2.a_2("last_page", h_2.b(IntScalar.Companion.getType())).c();
        pageFields[1] = new g_2.a_2("current_page", h_2.b(IntScalar.Companion.getType())).c();
        pageFields[2] = new g_2.a_2("data", h_2.a(RadioProgrammes2.Companion.getType())).e(programmeFieldSelections).c();
        dataSelections = j_2.r(pageFields);
        // All arguments are fixed. Only programmes with concerts are returned, at most 100, sorted
        // by name ascending, on a fixed channel literal.
        radioProgrammesSelections = j_2.e(new g_2.a_2("radio_programmes", RadioProgrammesPagination.Companion.getType()).b(j_2.r(new Argument[]{new Argument.Builder("channel", "npo-radio-4").build(), new Argument.Builder("has_concerts", Boolean.TRUE).build(), new Argument.Builder("limit", Integer.valueOf(100)).build(), new Argument.Builder("order_by", "name").build(), new Argument.Builder("order_direction", "asc").build()})).e(dataSelections).c());
    }

    public final List getRadioProgrammesSelections() {
        return radioProgrammesSelections;
    }
}
