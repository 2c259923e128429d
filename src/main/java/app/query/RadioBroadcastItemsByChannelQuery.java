/*
 * Holds the static field tree for one page of radio_broadcast_items of a channel and programme,
 * sorted by the caller's order variables. It mixes variable arguments with fixed literals, so some
 * filters cannot change from call to call. Below the root, the selection is identical to
 * RadioBroadcastItemByIdQuery: a data list whose elements are read through
 * BroadcastItemSelections.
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

// Selection set for a page of 20 broadcast items with audio of a channel and programme.
public final class RadioBroadcastItemsByChannelQuery {
    public static final RadioBroadcastItemsByChannelQuery INSTANCE = new RadioBroadcastItemsByChannelQuery();
    private static final List<CompiledSelection> itemFields;
    private static final List<CompiledField> itemsDataFields;
    private static final List<CompiledField> rootFields;

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioBroadcastItemsByChannelQuery() {
    }

    static {
        // A non-null __typename is sent with the radio_broadcast_items fragment so that each
        // element's type can be matched against the fragment's condition.
        List<CompiledSelection> listOf = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(), new CompiledFragment.Builder("radio_broadcast_items", CollectionsKt.listOf("radio_broadcast_items")).selections(BroadcastItemSelections.INSTANCE.getSelections()).build()});
        itemFields = listOf;
        List<CompiledField> listOf2 = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(RadioBroadcastItems.Companion.getType())).selections(listOf).build());
        itemsDataFields = listOf2;
        // has_audio_assets is hard-coded to true and limit to 20, so callers pass only channel,
        // order_by, order_direction, page and programme. If page numbering starts at 1, as the
        // fixed page 1 in RadioBroadcastItemsPagedQuery suggests, page 3 asks for items 41 to 60.
        // RadioBroadcastItemsPagedQuery counts the items for the same filter.
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcast_items", RadioBroadcastItemsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(), new CompiledArgument.Builder("has_audio_assets", true).build(), new CompiledArgument.Builder("limit", 20).build(), new CompiledArgument.Builder("order_by", new CompiledVariable("order_by")).build(), new CompiledArgument.Builder("order_direction", new CompiledVariable("order_direction")).build(), new CompiledArgument.Builder("page", new CompiledVariable("page")).build(), new CompiledArgument.Builder("programme", new CompiledVariable("programme")).build()})).selections(listOf2).build());
    }
}
