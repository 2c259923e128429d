/*
 * Holds one fixed Apollo selection set listing the fields a listing query requests, shared through
 * the INSTANCE singleton. The recording fields are built first and become the sub-selection of
 * classical_data inside the listing fields. The listing initializer refers to recordingFields by
 * simple name, so recordingFields must stay declared above it or the class no longer compiles.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledCondition;
import com.apollographql.apollo3.api.CompiledArgument;
import java.util.List;

import app.graphql2.RadioClassicalTrack;
import app.graphql2.StringScalar;
import kotlin.collections.CollectionsKt;

public final class RecordingFieldSet {
    public static final RecordingFieldSet INSTANCE = new RecordingFieldSet();

    /**
     * Every recording field is a plain string scalar with no arguments, condition or
     * sub-selection.
     */
    private static final List recordingFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("composer", StringScalar.Companion.getType()).build(), new CompiledField.Builder("ensemble", StringScalar.Companion.getType()).build(), new CompiledField.Builder("conductor", StringScalar.Companion.getType()).build(), new CompiledField.Builder("soloist_ensemble", StringScalar.Companion.getType()).build(), new CompiledField.Builder("complete_work", StringScalar.Companion.getType()).build(), new CompiledField.Builder("label_number", StringScalar.Companion.getType()).build(), new CompiledField.Builder("label", StringScalar.Companion.getType()).build()});

    /**
     * cover_url always requests size MEDIUM. classical_data is included only under the
     * withClassicalData variable, with the condition not inverted, and it selects the recording
     * fields.
     */
    private static final List listingFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringScalar.Companion.getType()).build(), new CompiledField.Builder("slug", StringScalar.Companion.getType()).build(), new CompiledField.Builder("artist", StringScalar.Companion.getType()).build(), new CompiledField.Builder("name", StringScalar.Companion.getType()).build(), new CompiledField.Builder("summary", StringScalar.Companion.getType()).build(), new CompiledField.Builder("cover_url", StringScalar.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("size", "MEDIUM").build())).build(), new CompiledField.Builder("classical_data", RadioClassicalTrack.Companion.getCacheKey()).condition(CollectionsKt.listOf(new CompiledCondition("withClassicalData", false))).selections(recordingFields).build()});

    /**
     * Returns the same shared list on every call, not a copy.
     */
    public final List getListingFields() {
        return listingFields;
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private RecordingFieldSet() {
    }
}
