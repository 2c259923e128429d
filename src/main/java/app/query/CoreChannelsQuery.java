package app.query;

import app.apollo.Argument;
import app.apollo.InlineFragment;
import app.apollo.Selection;
import app.apollo.Variable;
import app.graphql.fields.CategoryTreeSelections;
import app.graphql2.CoreChannels;
import app.graphql2.CoreChannelsPaginationQuery;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.h_2;
import java.util.List;
import kotlin.collections.j_2;

/**
 * Holds the field tree for the "core_channels" request. Callers bind only the variable "channel".
 */
public final class CoreChannelsQuery {
    public static final CoreChannelsQuery INSTANCE = new CoreChannelsQuery();

    private static final List channelsFieldSelections;
    private static final List coreChannelsSelections;
    private static final List dataSelections;

    private CoreChannelsQuery() {
    }

    static {
        Selection[] channelFields = new Selection[2];
        channelFields[0] = new g_2.a_2("__typename", h_2.b(StringScalar.Companion.getType())).c();
        // Category tree fields apply only to items typed "core_channels". Other types return just
        // "__typename".
        channelFields[1] = new InlineFragment.Builder("core_channels", j_2.e("core_channels")).selections(CategoryTreeSelections.INSTANCE.getCategoryTreeFields()).build();
        channelsFieldSelections = j_2.r(channelFields);
        dataSelections = j_2.e(new g_2.a_2("data", h_2.a(CoreChannels.Companion.getType())).e(channelsFieldSelections).c());
        // Only channels with live audio are requested. The "slug" argument takes the variable
        // named "channel", so callers must bind "channel", not "slug".
        coreChannelsSelections = j_2.e(new g_2.a_2("core_channels", CoreChannelsPaginationQuery.Companion.getType()).b(j_2.r(new Argument[]{new Argument.Builder("has_live_audio", Boolean.TRUE).build(), new Argument.Builder("slug", new Variable("channel")).build()})).e(dataSelections).c());
    }

    public final List getCoreChannelsSelections() {
        return coreChannelsSelections;
    }
}
