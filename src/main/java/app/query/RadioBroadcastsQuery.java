/*
 * Holds a static field tree that reads radio_broadcasts filtered by an id variable, with
 * with_audio_assets fixed to true. Below the root, the selection matches the other broadcast
 * queries: a data list whose elements pass a __typename check and are read through
 * ScheduleSelections. Field initializers build it in declaration order, so the three lists must
 * keep their order.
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
     * The broadcast fields are those of ScheduleSelections, so editing that shared set changes
     * this lookup and the schedule queries alike.
     */
    private static final List<CompiledSelection> broadcastFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(), new CompiledFragment.Builder("radio_broadcasts", CollectionsKt.listOf("radio_broadcasts")).selections(ScheduleSelections.INSTANCE.getSelections()).build()});
    private static final List<CompiledField> dataFields = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(RadioBroadcasts.Companion.getType())).selections(broadcastFields).build());
    /**
     * Only id comes from a variable. No limit, page or ordering is sent, and the with_audio_assets
     * filter applies even to this lookup by id.
     */
    private static final List<CompiledField> rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcasts", RadioBroadcastsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("id", new CompiledVariable("id")).build(), new CompiledArgument.Builder("with_audio_assets", true).build()})).selections(dataFields).build());

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioBroadcastsQuery() {
    }
}
