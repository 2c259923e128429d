/*
 * Holds the static field tree for one page of radio_broadcast_items of a channel and programme,
 * limited to a date range. Below the root, the selection matches the other broadcast item queries:
 * each element is read through BroadcastItemSelections behind a __typename check. Unlike
 * RadioBroadcastItemsByChannelQuery, it sends no order_by or order_direction argument.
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
import app.graphql.fields.BroadcastItemSelections;
import java.util.List;
import kotlin.collections.CollectionsKt;
import app.graphql2.RadioBroadcastItems;
import app.graphql2.RadioBroadcastItemsPagination;
import app.graphql2.StringScalar;

// Selection set for a page of 20 broadcast items with audio of a channel and programme on a date.
public final class RadioBroadcastItemsByDateQuery {
    public static final RadioBroadcastItemsByDateQuery INSTANCE = new RadioBroadcastItemsByDateQuery();
    private static final List<CompiledSelection> itemFields;
    private static final List<CompiledField> itemsDataFields;
    private static final List<CompiledField> rootFields;

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioBroadcastItemsByDateQuery() {
    }

    static {
        // The fragment has a single type condition, radio_broadcast_items, and the element's type
        // name must match it before the shared item fields apply.
        List<CompiledSelection> listOf = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(), new CompiledFragment.Builder("radio_broadcast_items", CollectionsKt.listOf("radio_broadcast_items")).selections(BroadcastItemSelections.INSTANCE.getSelections()).build()});
        itemFields = listOf;
        List<CompiledField> listOf2 = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(RadioBroadcastItems.Companion.getType())).selections(listOf).build());
        itemsDataFields = listOf2;
        // Here the variable names differ from the argument names: date_range reads the variable
        // date and programme reads the variable program. The operation must therefore declare date
        // and program, not programme as in the channel query. has_audio_assets true and limit 20
        // are fixed, giving 20 items per page.
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcast_items", RadioBroadcastItemsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(), new CompiledArgument.Builder("date_range", new CompiledVariable("date")).build(), new CompiledArgument.Builder("has_audio_assets", true).build(), new CompiledArgument.Builder("limit", 20).build(), new CompiledArgument.Builder("page", new CompiledVariable("page")).build(), new CompiledArgument.Builder("programme", new CompiledVariable("program")).build()})).selections(listOf2).build());
    }
}
