/*
 * Holds a static field tree that requests only the non-null total of radio_broadcasts for a
 * channel and programme with audio assets, the count behind the pages of RadioBroadcastsPageQuery.
 * totalFields is declared above rootFields because the root's initializer refers to it, and Java
 * forbids that forward reference.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import java.util.List;
import kotlin.collections.CollectionsKt;
import app.graphql2.IntScalar;
import app.graphql2.RadioBroadcastsPagination;

// Asks only for the total count of broadcasts with audio of a channel and programme.
public final class RadioBroadcastsPagedQuery {
    public static final RadioBroadcastsPagedQuery INSTANCE = new RadioBroadcastsPagedQuery();
    private static final List<CompiledField> totalFields = CollectionsKt.listOf(new CompiledField.Builder("total", new CompiledNotNullType(IntScalar.Companion.getType())).build());
    /**
     * limit and page are fixed at 1 because no broadcast data is selected. A total of 41, at that
     * query's 20 per page, means pages 1 to 3, with a single broadcast on the last.
     */
    private static final List<CompiledField> rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcasts", RadioBroadcastsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(), new CompiledArgument.Builder("limit", 1).build(), new CompiledArgument.Builder("page", 1).build(), new CompiledArgument.Builder("programme", new CompiledVariable("programme")).build(), new CompiledArgument.Builder("with_audio_assets", true).build()})).selections(totalFields).build());

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private RadioBroadcastsPagedQuery() {
    }
}
