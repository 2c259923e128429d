package app.graphql.fields;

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

/**
 * Field selection tree for a broadcast item, built once in the static block. body is a union whose
 * assets member nests another union, so the lists run three levels deep before they reach the
 * audio asset fields.
 */
public final class BroadcastItemSelections {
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
        // Audio asset fields: the integer duration plus url and the asset's own from and until
        // strings.
        audioAssetFieldSelections = CollectionsKt.r(
                new CompiledField.Builder("duration", IntScalar.Companion.getType()).c(),
                new CompiledField.Builder("url", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("from", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("until", StringScalar.Companion.getType()).c()
        );
        audioAssetSelections = CollectionsKt.e(
                new CompiledField.Builder("asset", RadioAudioAssets.Companion.getQuery())
                        .e(audioAssetFieldSelections)
                        .c()
        );

        // __typename lets the asset union member be told apart. Only the audio asset member is
        // listed, so any other member returns nothing beyond __typename.
        assetUnionSelections = CollectionsKt.r(
                new CompiledField.Builder(
                        "__typename",
                        com.apollographql.apollo3.api.h_2.b(StringScalar.Companion.getType())
                ).c(),
                new x5.h_2.a_2(
                        "radio_broadcast_item_body_audio_asset",
                        CollectionsKt.e("radio_broadcast_item_body_audio_asset")
                )
                        .b(audioAssetSelections)
                        .a()
        );

        // assets nests the asset union, so assetUnionSelections must already be assigned.
        assetsSelections = CollectionsKt.e(
                new CompiledField.Builder(
                        "assets",
                        com.apollographql.apollo3.api.h_2.a(RadioBroadcastItemBodyAssetsUnion.Companion.getUnion())
                )
                        .e(assetUnionSelections)
                        .c()
        );

        bodySelections = CollectionsKt.e(
                new CompiledField.Builder("body", StringScalar.Companion.getType()).c()
        );

        // Two body union members: assets, which nests the asset union above, and text, which
        // carries the body string. Each type name has to match the server's member name exactly.
        bodyUnionSelections = CollectionsKt.r(
                new CompiledField.Builder(
                        "__typename",
                        com.apollographql.apollo3.api.h_2.b(StringScalar.Companion.getType())
                ).c(),
                new x5.h_2.a_2(
                        "radio_broadcast_item_body_assets",
                        CollectionsKt.e("radio_broadcast_item_body_assets")
                )
                        .b(assetsSelections)
                        .a(),
                new x5.h_2.a_2(
                        "radio_broadcast_item_body_text",
                        CollectionsKt.e("radio_broadcast_item_body_text")
                )
                        .b(bodySelections)
                        .a()
        );

        // Square 600 by 600 item photo, the same size used for episode and schedule photos.
        imageSelections = CollectionsKt.e(
                new CompiledField.Builder("url", StringScalar.Companion.getType())
                        .b(
                                CollectionsKt.r(
                                        new x5.f_2.a_2("height", 600).a(),
                                        new x5.f_2.a_2("width", 600).a()
                                )
                        )
                        .c()
        );

        nameSelections = CollectionsKt.e(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c()
        );

        // Programme selections: the programme's name and id, plus the names of its broadcasters
        // through nameSelections.
        broadcasterSelections = CollectionsKt.r(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("id", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder(
                        "core_broadcasters",
                        com.apollographql.apollo3.api.h_2.a(CoreBroadcastersQuery.Companion.getQuery())
                )
                        .e(nameSelections)
                        .c()
        );

        midSelections = CollectionsKt.e(
                new CompiledField.Builder("mid", StringScalar.Companion.getType()).c()
        );

        // body is requested with filter set to "ONLY_AUDIO" and nests bodyUnionSelections. That
        // list, like every other list referenced here, must be assigned above this point.
        broadcastItemSelections = CollectionsKt.r(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("url", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder(
                        "published_at",
                        StringScalar.Companion.getType()
                )
                        .c(),
                new CompiledField.Builder(
                        "body",
                        com.apollographql.apollo3.api.h_2.a(RadioBroadcastItemBodyUnion.Companion.getType())
                )
                        .b(
                                CollectionsKt.e(
                                        new x5.f_2.a_2(
                                                "filter",
                                                "ONLY_AUDIO"
                                        )
                                                .a()
                                )
                        )
                        .e(bodyUnionSelections)
                        .c(),
                new CompiledField.Builder(
                        "radio_photo_assets",
                        RadioPhotoAssets2.Companion.getCacheKey()
                )
                        .e(imageSelections)
                        .c(),
                new CompiledField.Builder(
                        "radio_programmes",
                        RadioProgrammes2.Companion.getCacheKey()
                )
                        .e(broadcasterSelections)
                        .c(),
                new CompiledField.Builder(
                        "player",
                        Player2.Companion.getType()
                )
                        .e(midSelections)
                        .c()
        );
    }

    private BroadcastItemSelections() {
    }

    /**
     * Returns the same list instance on every call.
     */
    public final List getSelections() {
        return broadcastItemSelections;
    }
}
