/*
 * Holds the static field tree that reaches broadcast items through their parent broadcast. The
 * path runs from radio_broadcasts, filtered by an id variable, to its data list of broadcasts, and
 * inside each broadcast to a radio_broadcast_items list. The static block builds these three
 * levels innermost first and stores each one before wrapping it. Items are read with
 * BroadcastItemSelections, the same set the direct item queries use, so both paths yield the same
 * item shape.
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
import app.graphql2.RadioBroadcasts;
import app.graphql2.RadioBroadcastsPagination;
import app.graphql2.StringScalar;

// Selection set for the items of a radio broadcast looked up by id.
public final class RadioBroadcastsItemsQuery {
    public static final RadioBroadcastsItemsQuery INSTANCE = new RadioBroadcastsItemsQuery();
    private static final List<CompiledField> dataFields;
    private static final List<CompiledSelection> itemFields;
    private static final List<CompiledField> itemsDataFields;
    private static final List<CompiledField> rootFields;

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioBroadcastsItemsQuery() {
    }

    static {
        // A non-null __typename is selected with the radio_broadcast_items fragment so that each
        // nested item's type can be checked before the shared fields are read.
        List<CompiledSelection> listOf = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(), new CompiledFragment.Builder("radio_broadcast_items", CollectionsKt.listOf("radio_broadcast_items")).selections(BroadcastItemSelections.INSTANCE.getSelections()).build()});
        itemFields = listOf;
        // Although it is stored in itemsDataFields, this level is the broadcast's own
        // radio_broadcast_items list, not a data wrapper. It carries no arguments, so no filter or
        // page limit is applied to the nested items.
        List<CompiledField> listOf2 = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcast_items", new CompiledListType(RadioBroadcastItems.Companion.getType())).selections(listOf).build());
        itemsDataFields = listOf2;
        List<CompiledField> listOf3 = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(RadioBroadcasts.Companion.getType())).selections(listOf2).build());
        dataFields = listOf3;
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcasts", RadioBroadcastsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("id", new CompiledVariable("id")).build())).selections(listOf3).build());
    }
}
