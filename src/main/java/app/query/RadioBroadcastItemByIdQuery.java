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

// Selection set for a single broadcast item looked up by id.
public final class RadioBroadcastItemByIdQuery {
    public static final RadioBroadcastItemByIdQuery INSTANCE = new RadioBroadcastItemByIdQuery();
    private static final List<Selection> itemFields;
    private static final List<CompiledField> itemsDataFields;
    private static final List<CompiledField> rootFields;

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioBroadcastItemByIdQuery() {
    }

    static {
        // The non-null __typename is selected beside the fragment so the response carries the type
        // that the radio_broadcast_items condition is matched against.
        List<Selection> listOf = CollectionsKt.listOf(new Selection[]{new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType())).build(), new InlineFragment.Builder("radio_broadcast_items", CollectionsKt.listOf("radio_broadcast_items")).selections(BroadcastItemSelections.INSTANCE.getSelections()).build()});
        itemFields = listOf;
        // A single item still arrives as an entry of the nullable data list, not as an object of
        // its own.
        List<CompiledField> listOf2 = CollectionsKt.listOf(new CompiledField.Builder("data", CompiledGraphQL.list(RadioBroadcastItems.Companion.getType())).selections(listOf).build());
        itemsDataFields = listOf2;
        // Only id is sent. Unlike the channel and date queries, no has_audio_assets argument is
        // given.
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcast_items", RadioBroadcastItemsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new Argument.Builder("id", new Variable("id")).build())).selections(listOf2).build());
    }
}
