package app.graphql.fields;

import java.util.List;

import app.graphql2.RadioClassicalTrack;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import compiled.FieldArgument;
import compiled.FieldCondition;
import kotlin.collections.CollectionsKt;

/**
 * Singleton; the private constructor leaves INSTANCE as the only instance.
 */
public final class RecordingFieldSet {
    public static final RecordingFieldSet INSTANCE = new RecordingFieldSet();

    /**
     * Must stay above listingFields: static fields initialize in text order, so moving this below
     * would put null into the classical_data entry.
     */
    private static final List recordingFields = CollectionsKt.r(new com.apollographql.apollo3.api.g_2[]{new g_2.a_2("composer", StringScalar.Companion.getType()).c(), new g_2.a_2("ensemble", StringScalar.Companion.getType()).c(), new g_2.a_2("conductor", StringScalar.Companion.getType()).c(), new g_2.a_2("soloist_ensemble", StringScalar.Companion.getType()).c(), new g_2.a_2("complete_work", StringScalar.Companion.getType()).c(), new g_2.a_2("label_number", StringScalar.Companion.getType()).c(), new g_2.a_2("label", StringScalar.Companion.getType()).c()});

    /**
     * classical_data is tied to the withClassicalData condition and reuses recordingFields;
     * cover_url is requested with size MEDIUM.
     */
    private static final List listingFields = CollectionsKt.r(new com.apollographql.apollo3.api.g_2[]{new g_2.a_2("id", StringScalar.Companion.getType()).c(), new g_2.a_2("slug", StringScalar.Companion.getType()).c(), new g_2.a_2("artist", StringScalar.Companion.getType()).c(), new g_2.a_2("name", StringScalar.Companion.getType()).c(), new g_2.a_2("summary", StringScalar.Companion.getType()).c(), new g_2.a_2("cover_url", StringScalar.Companion.getType()).b(CollectionsKt.e(new FieldArgument.Builder("size", "MEDIUM").build())).c(), new g_2.a_2("classical_data", RadioClassicalTrack.Companion.getCacheKey()).d(CollectionsKt.e(new FieldCondition("withClassicalData", false))).e(recordingFields).c()});

    public final List getListingFields() {
        return listingFields;
    }

    private RecordingFieldSet() {
    }
}
