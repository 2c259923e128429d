/*
 * Builds, once at class load, a fixed tree of Apollo compiled selections for a radio broadcast
 * item. The tree holds its string fields, a filtered body list whose union members are told apart
 * by __typename, a photo URL at a fixed size, the programme with its broadcasters, and the
 * player's mid. The static block assigns each list before any parent list passes it to
 * selections(), so leaves come first and the root comes last. getSelections hands out only the
 * root, and the sub-lists are reachable only through it.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import java.util.List;

import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.CollectionsKt;
import app.graphql2.CoreBroadcastersQuery;
import app.graphql2.IntScalar;
import app.graphql2.Player2;
import app.graphql2.RadioAudioAssets;
import app.graphql2.RadioBroadcastItemBodyAssetsUnion;
import app.graphql2.RadioBroadcastItemBodyUnion;
import app.graphql2.RadioPhotoAssets2;
import app.graphql2.RadioProgrammes2;
import app.graphql2.StringScalar;

public final class BroadcastItemSelections {
    /**
     * Singleton handle; the private constructor is empty, so all selection state lives in the
     * static fields assigned by the static block below.
     */
    public static final BroadcastItemSelections INSTANCE = new BroadcastItemSelections();

    private static final List audioAssetFieldSelections;
    private static final List audioAssetSelections;
    private static final List assetUnionSelections;
    private static final List assetsSelections;
    private static final List bodySelections;
    private static final List bodyUnionSelections;
    private static final List imageSelections;
    private static final List nameSelections;
    private static final List broadcasterSelections;
    private static final List midSelections;
    private static final List broadcastItemSelections;

    static {
        // Leaf fields of one audio asset. duration is the only integer-typed field, the rest are
        // strings, and none has a sub-selection.
        audioAssetFieldSelections = CollectionsKt.listOf(
                new CompiledField.Builder("duration", IntScalar.Companion.getType()).build(),
                new CompiledField.Builder("url", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("from", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("until", StringScalar.Companion.getType()).build()
        );
        // Nests the leaf fields under asset. audioAssetFieldSelections must be assigned first,
        // because Java rejects reading a blank static final before its assignment.
        audioAssetSelections = CollectionsKt.listOf(
                new CompiledField.Builder("asset", RadioAudioAssets.Companion.getQuery())
                        .selections(audioAssetFieldSelections)
                        .build()
        );

        // Selections on each element of the assets union. __typename is non-null, so every element
        // can be matched against the fragment. The fragment's possible-types list holds only
        // radio_broadcast_item_body_audio_asset, so an element of any other type contributes just
        // its __typename.
        assetUnionSelections = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "__typename",
                        new CompiledNotNullType(StringScalar.Companion.getType())
                ).build(),
                new CompiledFragment.Builder(
                        "radio_broadcast_item_body_audio_asset",
                        CollectionsKt.listOf("radio_broadcast_item_body_audio_asset")
                )
                        .selections(audioAssetSelections)
                        .build()
        );

        // assets is a list of the union, so the union selections above apply to each element in
        // turn.
        assetsSelections = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "assets",
                        new CompiledListType(RadioBroadcastItemBodyAssetsUnion.Companion.getUnion())
                )
                        .selections(assetUnionSelections)
                        .build()
        );

        bodySelections = CollectionsKt.listOf(
                new CompiledField.Builder("body", StringScalar.Companion.getType()).build()
        );

        // Each body element matches at most one fragment by __typename. An element typed
        // radio_broadcast_item_body_text yields __typename and body, one typed
        // radio_broadcast_item_body_assets yields __typename and its assets list, and any other
        // type yields __typename alone.
        bodyUnionSelections = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "__typename",
                        new CompiledNotNullType(StringScalar.Companion.getType())
                ).build(),
                new CompiledFragment.Builder(
                        "radio_broadcast_item_body_assets",
                        CollectionsKt.listOf("radio_broadcast_item_body_assets")
                )
                        .selections(assetsSelections)
                        .build(),
                new CompiledFragment.Builder(
                        "radio_broadcast_item_body_text",
                        CollectionsKt.listOf("radio_broadcast_item_body_text")
                )
                        .selections(bodySelections)
                        .build()
        );

        // The image URL is requested at 600 by 600. Apollo folds a field's arguments into its
        // normalized-cache field key, so these numbers must equal the ones the query sends, or
        // cached reads will not find the value.
        imageSelections = CollectionsKt.listOf(
                new CompiledField.Builder("url", StringScalar.Companion.getType())
                        .arguments(
                                CollectionsKt.listOf(
                                        new CompiledArgument.Builder("height", 600).build(),
                                        new CompiledArgument.Builder("width", 600).build()
                                )
                        )
                        .build()
        );

        nameSelections = CollectionsKt.listOf(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build()
        );

        // Programme fields, including a broadcaster list whose entries each supply only a name.
        broadcasterSelections = CollectionsKt.listOf(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder(
                        "core_broadcasters",
                        new CompiledListType(CoreBroadcastersQuery.Companion.getQuery())
                )
                        .selections(nameSelections)
                        .build()
        );

        midSelections = CollectionsKt.listOf(
                new CompiledField.Builder("mid", StringScalar.Companion.getType()).build()
        );

        // Root set returned by getSelections. body carries the argument filter ONLY_AUDIO, which,
        // like the image size, becomes part of that field's cache key. A body read without this
        // argument is therefore stored as a separate entry.
        broadcastItemSelections = CollectionsKt.listOf(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("url", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder(
                        "published_at",
                        StringScalar.Companion.getType()
                )
                        .build(),
                new CompiledField.Builder(
                        "body",
                        new CompiledListType(RadioBroadcastItemBodyUnion.Companion.getType())
                )
                        .arguments(
                                CollectionsKt.listOf(
                                        new CompiledArgument.Builder(
                                                "filter",
                                                "ONLY_AUDIO"
                                        )
                                                .build()
                                )
                        )
                        .selections(bodyUnionSelections)
                        .build(),
                new CompiledField.Builder(
                        "radio_photo_assets",
                        RadioPhotoAssets2.Companion.getCacheKey()
                )
                        .selections(imageSelections)
                        .build(),
                new CompiledField.Builder(
                        "radio_programmes",
                        RadioProgrammes2.Companion.getCacheKey()
                )
                        .selections(broadcasterSelections)
                        .build(),
                new CompiledField.Builder(
                        "player",
                        Player2.Companion.getType()
                )
                        .selections(midSelections)
                        .build()
        );
    }

    private BroadcastItemSelections() {
    }

    /**
     * Returns the same root list on every call; it is built once during class initialisation and
     * is not rebuilt here.
     */
    public final List getSelections() {
        return broadcastItemSelections;
    }
}
