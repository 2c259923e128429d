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

// Selection set for a page of 20 broadcasts with audio of a channel and programme.
public final class RadioBroadcastsPageQuery {
    public static final RadioBroadcastsPageQuery INSTANCE = new RadioBroadcastsPageQuery();
    /**
     * These initializers read one another, so they must stay in declaration order. The non-null
     * __typename is selected beside the fragment so the response carries the type that the
     * radio_broadcasts condition is matched against.
     */
    private static final List<Selection> broadcastFields = CollectionsKt.listOf(new Selection[]{new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType())).build(), new InlineFragment.Builder("radio_broadcasts", CollectionsKt.listOf("radio_broadcasts")).selections(ScheduleSelections.INSTANCE.getSelections()).build()});
    private static final List<CompiledField> dataFields = CollectionsKt.listOf(new CompiledField.Builder("data", CompiledGraphQL.list(RadioBroadcasts.Companion.getType())).selections(broadcastFields).build());
    /**
     * The page size is fixed at 20. This root's audio filter is with_audio_assets, while the item
     * roots use has_audio_assets. With pages counted from 1, page 2 covers broadcasts 21 to 40.
     */
    private static final List<CompiledField> rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcasts", RadioBroadcastsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new Argument[]{new Argument.Builder("channel", new Variable("channel")).build(), new Argument.Builder("limit", 20).build(), new Argument.Builder("order_by", new Variable("order_by")).build(), new Argument.Builder("order_direction", new Variable("order_direction")).build(), new Argument.Builder("page", new Variable("page")).build(), new Argument.Builder("programme", new Variable("programme")).build(), new Argument.Builder("with_audio_assets", true).build()})).selections(dataFields).build());

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioBroadcastsPageQuery() {
    }
}
