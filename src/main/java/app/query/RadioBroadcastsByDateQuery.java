package app.query;

import apollo.Argument;
import apollo.InlineFragment;
import apollo.Selection;
import apollo.Variable;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import app.graphql.fields.ScheduleSelections;
import java.util.List;
import kotlin.collections.CollectionsKt;
import app.graphql2.RadioBroadcasts;
import app.graphql2.RadioBroadcastsPagination;
import app.graphql2.StringScalar;

// Selection set for the broadcasts of a channel in a date range.
public final class RadioBroadcastsByDateQuery {
    public static final RadioBroadcastsByDateQuery INSTANCE = new RadioBroadcastsByDateQuery();
    /**
     * These initializers read one another, so they must stay in declaration order. The non-null
     * __typename is selected beside the fragment so the response carries the type that the
     * radio_broadcasts condition is matched against.
     */
    private static final List<Selection> broadcastFields = CollectionsKt.listOf(new Selection[]{new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType())).build(), new InlineFragment.Builder("radio_broadcasts", CollectionsKt.listOf("radio_broadcasts")).selections(ScheduleSelections.INSTANCE.getSelections()).build()});
    private static final List<CompiledField> dataFields = CollectionsKt.listOf(new CompiledField.Builder("data", CompiledGraphQL.list(RadioBroadcasts.Companion.getType())).selections(broadcastFields).build());
    /**
     * date_range is fed from the variable named date. limit comes from the caller, and no page,
     * sort or audio argument is sent.
     */
    private static final List<CompiledField> rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcasts", RadioBroadcastsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new Argument[]{new Argument.Builder("channel", new Variable("channel")).build(), new Argument.Builder("date_range", new Variable("date")).build(), new Argument.Builder("limit", new Variable("limit")).build()})).selections(dataFields).build());

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioBroadcastsByDateQuery() {
    }
}
