package app.query;

import apollo.Argument;
import apollo.InlineFragment;
import apollo.Selection;
import apollo.Variable;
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
    private static final List<Selection> itemFields;
    private static final List<CompiledField> itemsDataFields;
    private static final List<CompiledField> rootFields;

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioBroadcastItemsByChannelQuery() {
    }

    static {
        // The non-null __typename is selected beside the fragment so the response carries the type
        // that the radio_broadcast_items condition is matched against.
        List<Selection> listOf = CollectionsKt.listOf(new Selection[]{new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType())).build(), new InlineFragment.Builder("radio_broadcast_items", CollectionsKt.listOf("radio_broadcast_items")).selections(BroadcastItemSelections.INSTANCE.getSelections()).build()});
        itemFields = listOf;
        // Items sit directly under the root's data list. Both the list and its entries are
        // nullable.
        List<CompiledField> listOf2 = CollectionsKt.listOf(new CompiledField.Builder("data", CompiledGraphQL.list(RadioBroadcastItems.Companion.getType())).selections(listOf).build());
        itemsDataFields = listOf2;
        // The page size is fixed at 20, and only items with has_audio_assets true are asked for.
        // With pages counted from 1, as RadioBroadcastItemsPagedQuery does, page 3 covers items 41
        // to 60.
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcast_items", RadioBroadcastItemsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new Argument[]{new Argument.Builder("channel", new Variable("channel")).build(), new Argument.Builder("has_audio_assets", true).build(), new Argument.Builder("limit", 20).build(), new Argument.Builder("order_by", new Variable("order_by")).build(), new Argument.Builder("order_direction", new Variable("order_direction")).build(), new Argument.Builder("page", new Variable("page")).build(), new Argument.Builder("programme", new Variable("programme")).build()})).selections(listOf2).build());
    }
}
