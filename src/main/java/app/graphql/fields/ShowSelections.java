/*
 * Builds, once at class load, the Apollo compiled selection tree for a show. The tree holds string
 * fields such as mid, slug, thumb and image URLs, the HTML description and the order type. It also
 * holds a broadcaster list reduced to names and a links list, requested with name set to site,
 * whose entries give a name and url. The two child lists are assigned before showSelections uses
 * them, and getSelections returns only that root.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import java.util.List;

import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.CollectionsKt;
import app.graphql2.CoreBroadcastersQuery;
import app.graphql2.StringScalar;
import app.graphql2.Url;

public final class ShowSelections {
    public static final ShowSelections INSTANCE = new ShowSelections();

    private static final List nameSelections;
    private static final List linkSelections;
    private static final List showSelections;

    static {
        nameSelections = CollectionsKt.listOf(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build()
        );
        // Entries of the links list. The site argument on links is part of that field's cache key,
        // so links requested with another name value are stored separately.
        linkSelections = CollectionsKt.listOf(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("url", StringScalar.Companion.getType()).build()
        );
        showSelections = CollectionsKt.listOf(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("mid", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("slug", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("thumb_url", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("image_url", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("description_html", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("author_name", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("published_at", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("order_type", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder(
                    "core_broadcasters",
                    new CompiledListType(CoreBroadcastersQuery.Companion.getQuery())
                ).selections(nameSelections).build(),
                new CompiledField.Builder(
                    "links",
                    new CompiledListType(Url.Companion.getQuery())
                ).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("name", "site").build())).selections(linkSelections).build()
        );
    }

    private ShowSelections() {
    }

    /**
     * Returns the root list built in the static block, the same instance on every call.
     */
    public final List getSelections() {
        return showSelections;
    }
}
