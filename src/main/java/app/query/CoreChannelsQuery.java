/*
 * Builds at class load the Apollo compiled selection tree that fetches core channels by slug,
 * filtered to those with live audio, and the getter returns its root. Each channel item carries
 * __typename and a core_channels fragment whose fields come from CategoryTreeSelections.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import app.graphql.fields.CategoryTreeSelections;
import app.graphql2.CoreChannelsPaginationQuery;
import app.graphql2.StringScalar;
import java.util.List;

public final class CoreChannelsQuery {
    public static final CoreChannelsQuery INSTANCE = new CoreChannelsQuery();

    private static final List channelsFieldSelections;
    private static final List coreChannelsSelections;
    private static final List dataSelections;

    private CoreChannelsQuery() {
    }

    static {
        CompiledSelection[] channelFields = new CompiledSelection[2];
        // Lets Apollo check each item's concrete type before applying the core_channels fragment.
        channelFields[0] = new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build();
        channelFields[1] = new CompiledFragment.Builder("core_channels", CollectionsKt.listOf("core_channels")).selections(CategoryTreeSelections.INSTANCE.getCategoryTreeFields()).build();
        channelsFieldSelections = CollectionsKt.listOf(channelFields);
        // The fully qualified name is required because this class shares the simple name
        // CoreChannelsQuery with the type in app.graphql2.
        dataSelections = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(app.graphql2.CoreChannelsQuery.Companion.getQuery())).selections(channelsFieldSelections).build());
        // has_live_audio is the literal true. The slug argument reads the variable channel, so
        // callers pass the slug under that key.
        coreChannelsSelections = CollectionsKt.listOf(new CompiledField.Builder("core_channels", CoreChannelsPaginationQuery.Companion.getQuery()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("has_live_audio", Boolean.TRUE).build(), new CompiledArgument.Builder("slug", new CompiledVariable("channel")).build()})).selections(dataSelections).build());
    }

    public final List<CompiledSelection> getCoreChannelsSelections() {
        return coreChannelsSelections;
    }
}
