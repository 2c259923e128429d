/*
 * Describes a GraphQL query that looks up core channels by slug and selects, for each channel, its
 * slug and the token_url of its live_audio player. The static lists are built from token_url up to
 * the root field and must keep that textual order for static initialization to see each nested
 * list. getRootSelections exposes the root list.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import app.graphql2.CoreChannelsPaginationQuery;
import app.graphql2.CoreChannelsQuery;
import app.graphql2.Player2;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class LiveAudioChannelQuery {
    public static final LiveAudioChannelQuery INSTANCE = new LiveAudioChannelQuery();

    /**
     * token_url is nullable and is the only field read from the player object.
     */
    private static final List<CompiledSelection> tokenUrlFields = CollectionsKt.listOf(new CompiledField.Builder("token_url", StringScalar.Companion.getType()).build());
    private static final List<CompiledSelection> channelFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("slug", StringScalar.Companion.getType()).build(),
            new CompiledField.Builder("live_audio", Player2.Companion.getType()).selections(tokenUrlFields).build()});
    private static final List<CompiledSelection> channelData = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(CoreChannelsQuery.Companion.getQuery())).selections(channelFields).build());
    /**
     * The variable is named channel but is bound to the slug argument, so callers pass a channel
     * slug under the name channel. The result is still a data list, which may hold zero or more
     * channels.
     */
    private static final List<CompiledSelection> rootSelections = CollectionsKt.listOf(new CompiledField.Builder("core_channels", CoreChannelsPaginationQuery.Companion.getQuery())
            .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("slug", new CompiledVariable("channel")).build())).selections(channelData).build());


    /**
     * Returns the same shared list on every call.
     */
    public final List<CompiledSelection> getRootSelections() {
        return rootSelections;
    }

    private LiveAudioChannelQuery() {}
}
