package app.radio.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object NodeTypenameAdapter :
    x5.a_2<ClassicalPlaylistFields.ClassicalPerformance2> {
    private val TYPENAME_ONLY = listOf("__typename")

    override fun b(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalPlaylistFields.ClassicalPerformance2 {
        var __typename: String? = null
        // Only __typename is consumed; the loop ends at the first name outside the list.
        while (true) {
            when (reader.selectName(TYPENAME_ONLY)) {
                0 -> __typename = x5.b_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment adapter reads its fields from the same object
        reader.q()
        val _0 = ProgrammeAdapter.b(reader, customScalarAdapters)
        // A response without __typename throws NullPointerException here, after the fragment has
        // already been read.
        return ClassicalPlaylistFields.ClassicalPerformance2(__typename!!, _0)
    }

    override fun a(
        writer: b6.d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalPlaylistFields.ClassicalPerformance2,
    ) {
        writer.n("__typename")
        x5.b_2.a.a(writer, customScalarAdapters, value.__typename)

        // Fragment fields go into the same JSON object right after __typename, mirroring the read
        // side.
        ProgrammeAdapter.a(
            writer,
            customScalarAdapters,
            value.classicalPerformancesFields
        )
    }
}
