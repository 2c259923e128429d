/*
 * Holds the static field tree that reads radio_broadcast_items filtered by an id variable. Even
 * for a lookup by id, the response comes through the paginated wrapper, so the item sits inside
 * the data list. The item fields come from BroadcastItemSelections, the same set used by the
 * channel and date item queries.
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

// Selection set for a single broadcast item looked up by id.
public final class RadioBroadcastItemByIdQuery {
    public static final RadioBroadcastItemByIdQuery INSTANCE = new RadioBroadcastItemByIdQuery();
    private static final List<CompiledSelection> itemFields;
    private static final List<CompiledField> itemsDataFields;
    private static final List<CompiledField> rootFields;

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioBroadcastItemByIdQuery() {
    }

    static {
        // __typename is selected as non-null beside an inline fragment on radio_broadcast_items,
        // so the shared item fields apply only to elements that report that type.
        List<CompiledSelection> listOf = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(), new CompiledFragment.Builder("radio_broadcast_items", CollectionsKt.listOf("radio_broadcast_items")).selections(BroadcastItemSelections.INSTANCE.getSelections()).build()});
        itemFields = listOf;
        // Unlike the feed queries, this page level selects no total, only the data list.
        List<CompiledField> listOf2 = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(RadioBroadcastItems.Companion.getType())).selections(listOf).build());
        itemsDataFields = listOf2;
        // Only the id argument is sent, bound to a variable named id; no limit or page argument is
        // passed.
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcast_items", RadioBroadcastItemsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("id", new CompiledVariable("id")).build())).selections(listOf2).build());
    }
}
