/*
 * Holds a static field tree for one page of radio_broadcasts of a channel and programme, sorted by
 * the caller's order variables. Field initializers build it, so broadcastFields, dataFields and
 * rootFields must stay in this order to avoid a forward reference. Each broadcast is read through
 * ScheduleSelections behind a __typename check, the same selection used by
 * RadioBroadcastsByDateQuery and RadioBroadcastsQuery.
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

// Selection set for a page of 20 broadcasts with audio of a channel and programme.
public final class RadioBroadcastsPageQuery {
    public static final RadioBroadcastsPageQuery INSTANCE = new RadioBroadcastsPageQuery();
    private static final List<CompiledSelection> broadcastFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(), new CompiledFragment.Builder("radio_broadcasts", CollectionsKt.listOf("radio_broadcasts")).selections(ScheduleSelections.INSTANCE.getSelections()).build()});
    private static final List<CompiledField> dataFields = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(RadioBroadcasts.Companion.getType())).selections(broadcastFields).build());
    /**
     * limit 20 and with_audio_assets true are fixed. Note that this broadcast root sends
     * with_audio_assets, while the item queries send has_audio_assets. Callers supply channel,
     * order_by, order_direction, page and programme. RadioBroadcastsPagedQuery counts the same
     * filter, so a total of 41 fills pages 1 and 2 and leaves 1 broadcast on page 3.
     */
    private static final List<CompiledField> rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcasts", RadioBroadcastsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(), new CompiledArgument.Builder("limit", 20).build(), new CompiledArgument.Builder("order_by", new CompiledVariable("order_by")).build(), new CompiledArgument.Builder("order_direction", new CompiledVariable("order_direction")).build(), new CompiledArgument.Builder("page", new CompiledVariable("page")).build(), new CompiledArgument.Builder("programme", new CompiledVariable("programme")).build(), new CompiledArgument.Builder("with_audio_assets", true).build()})).selections(dataFields).build());

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioBroadcastsPageQuery() {
    }
}
