/*
 * Maps the top level of the programs-by-channel response, whose only key is radio_programmes, to
 * and from ProgramsByChannelQuery.Data. The nested object goes to
 * ProgramsByChannelRadioProgrammes2Adapter through obj().nullable() in both directions, so a null
 * programmes object is read and written as a JSON null.
 */
package app.graphql.adapters

import app.graphql.ProgramsByChannelQuery.Data
import app.graphql.ProgramsByChannelQuery.RadioProgrammes2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProgramsByChannelDataAdapter : Adapter<Data> {

    /**
     * selectName matches only this key and skips the other top-level keys.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "radio_programmes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var radioProgrammes: RadioProgrammes2? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ProgramsByChannelRadioProgrammes2Adapter streams the nested object unbuffered. A JSON null or a missing
                // key leaves radioProgrammes null.
                0 -> radioProgrammes = ProgramsByChannelRadioProgrammes2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Data is built positionally, so radioProgrammes must stay its first constructor
        // parameter.
        return Data(radioProgrammes)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("radio_programmes")
        ProgramsByChannelRadioProgrammes2Adapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.radioProgrammes
        )
    }

}
