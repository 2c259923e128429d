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

// Selection set for a single radio broadcast looked up by id, with its audio assets.
public final class RadioBroadcastsQuery {
    public static final RadioBroadcastsQuery INSTANCE = new RadioBroadcastsQuery();
    /**
     * These initializers read one another, so they must stay in declaration order. The non-null
     * __typename is selected beside the fragment so the response carries the type that the
     * radio_broadcasts condition is matched against.
     */
    private static final List<Selection> broadcastFields = CollectionsKt.listOf(new Selection[]{new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType())).build(), new InlineFragment.Builder("radio_broadcasts", CollectionsKt.listOf("radio_broadcasts")).selections(ScheduleSelections.INSTANCE.getSelections()).build()});
    private static final List<CompiledField> dataFields = CollectionsKt.listOf(new CompiledField.Builder("data", CompiledGraphQL.list(RadioBroadcasts.Companion.getType())).selections(broadcastFields).build());
    /**
     * Only id comes from the caller, and with_audio_assets is always true. The result is still a
     * list under data, so it must be read as zero or more entries.
     */
    private static final List<CompiledField> rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcasts", RadioBroadcastsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new Argument[]{new Argument.Builder("id", new Variable("id")).build(), new Argument.Builder("with_audio_assets", true).build()})).selections(dataFields).build());

    /**
     * Returns the same shared list on every call.
     */
    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioBroadcastsQuery() {
    }
}
