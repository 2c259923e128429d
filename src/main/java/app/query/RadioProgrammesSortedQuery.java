package app.query;

import apollo.Argument;
import apollo.InlineFragment;
import apollo.Selection;
import apollo.Variable;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import fields.ProgrammeSelections;
import java.util.List;
import kotlin.collections.CollectionsKt;
import app.graphql2.RadioProgrammes2;
import app.graphql2.RadioProgrammesPagination;
import app.graphql2.StringScalar;

// Selection set for the programmes of a channel in the requested order.
public final class RadioProgrammesSortedQuery {
    public static final RadioProgrammesSortedQuery INSTANCE = new RadioProgrammesSortedQuery();
    private static final List<CompiledField> dataFields;
    private static final List<Selection> programmeFields;
    private static final List<CompiledField> rootFields;

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioProgrammesSortedQuery() {
    }

    static {
        // The non-null __typename is selected beside the fragment so the response carries the type
        // that the radio_programmes condition is matched against. ProgrammeSelections is shared
        // with RadioProgrammesByIdsQuery.
        List<Selection> listOf = CollectionsKt.listOf(new Selection[]{new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType())).build(), new InlineFragment.Builder("radio_programmes", CollectionsKt.listOf("radio_programmes")).selections(ProgrammeSelections.INSTANCE.getSelections()).build()});
        programmeFields = listOf;
        // data and its entries are nullable.
        List<CompiledField> listOf2 = CollectionsKt.listOf(new CompiledField.Builder("data", CompiledGraphQL.list(RadioProgrammes2.Companion.getType())).selections(listOf).build());
        dataFields = listOf2;
        // limit, order_by and order_direction all come from the caller, each variable named after
        // its argument. No page argument is sent.
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_programmes", RadioProgrammesPagination.Companion.getType()).arguments(CollectionsKt.listOf(new Argument[]{new Argument.Builder("channel", new Variable("channel")).build(), new Argument.Builder("limit", new Variable("limit")).build(), new Argument.Builder("order_by", new Variable("order_by")).build(), new Argument.Builder("order_direction", new Variable("order_direction")).build()})).selections(listOf2).build());
    }
}
