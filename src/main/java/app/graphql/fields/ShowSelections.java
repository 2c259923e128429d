package app.graphql.fields;

import java.util.List;

import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.CollectionsKt;
import app.graphql2.CoreBroadcastersQuery;
import app.graphql2.StringScalar;
import app.graphql2.Url;

/**
 * Field selection tree for a show. It is built once in the static block and shared by every call
 * to getSelections.
 */
public final class ShowSelections {
    public static final ShowSelections INSTANCE = new ShowSelections();

    private static final List nameSelections;
    private static final List linkSelections;
    private static final List showSelections;

    static {
        // nameSelections and linkSelections must be assigned before showSelections, which nests
        // them.
        nameSelections = CollectionsKt.e(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c()
        );
        linkSelections = CollectionsKt.r(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("url", StringScalar.Companion.getType()).c()
        );
        // links is requested with the argument name set to "site", so only links under that name
        // are expected back, each with a name and url. Only core_broadcasters and links have
        // nested selections; every other field is a plain string.
        showSelections = CollectionsKt.r(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("mid", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("slug", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("thumb_url", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("image_url", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("description_html", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("author_name", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("published_at", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("order_type", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder(
                    "core_broadcasters",
                    com.apollographql.apollo3.api.h_2.a(CoreBroadcastersQuery.Companion.getQuery())
                ).e(nameSelections).c(),
                new CompiledField.Builder(
                    "links",
                    com.apollographql.apollo3.api.h_2.a(Url.Companion.getQuery())
                ).b(CollectionsKt.e(new x5.f_2.a_2("name", "site").a())).e(linkSelections).c()
        );
    }

    private ShowSelections() {
    }

    public final List getSelections() {
        return showSelections;
    }
}
