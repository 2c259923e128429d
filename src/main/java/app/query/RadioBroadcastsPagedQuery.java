package app.query;

import apollo.Argument;
import apollo.Variable;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import java.util.List;
import kotlin.collections.CollectionsKt;
import app.graphql2.IntScalar;
import app.graphql2.RadioBroadcastsPagination;

// Asks only for the total count of broadcasts with audio of a channel and programme.
public final class RadioBroadcastsPagedQuery {
    public static final RadioBroadcastsPagedQuery INSTANCE = new RadioBroadcastsPagedQuery();
    /**
     * Only the non-null total is selected, and no broadcast fields at all.
     */
    private static final List<CompiledField> totalFields = CollectionsKt.listOf(new CompiledField.Builder("total", CompiledGraphQL.notNull(IntScalar.Companion.getType())).build());
    /**
     * limit and page are pinned to 1 because no rows are read. channel, programme and
     * with_audio_assets match RadioBroadcastsPageQuery, so the count covers the same filter.
     */
    private static final List<CompiledField> rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcasts", RadioBroadcastsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new Argument[]{new Argument.Builder("channel", new Variable("channel")).build(), new Argument.Builder("limit", 1).build(), new Argument.Builder("page", 1).build(), new Argument.Builder("programme", new Variable("programme")).build(), new Argument.Builder("with_audio_assets", true).build()})).selections(totalFields).build());

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioBroadcastsPagedQuery() {
    }
}
