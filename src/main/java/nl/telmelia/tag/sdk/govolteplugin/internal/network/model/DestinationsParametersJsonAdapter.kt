/*
 * Reads and writes DestinationsParameters as a JSON object whose four keys are all required and
 * non-null. fromJson collects each recognised key into a nullable local, skips unknown keys, and
 * only after endObject checks that every local was set. A missing key therefore fails with Moshi's
 * missing-property error, while an explicit JSON null fails at once with its unexpected-null
 * error. toJson writes the four keys in fixed order and rejects a null value.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
public class DestinationsParametersJsonAdapter(moshi: Moshi) :
    JsonAdapter<DestinationsParameters>() {
  /**
   * Capacity 44 is the exact length of "GeneratedJsonAdapter(DestinationsParameters)": 21 + 22 + 1
   * characters.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DestinationsParameters").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("contentId", "index",
      "numberDisplayed", "recommender")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contentId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "index")

  public override fun fromJson(reader: JsonReader): DestinationsParameters {
    // Null after the loop means the key never appeared.
    var contentId: String? = null
    var index: Int? = null
    var numberDisplayed: Int? = null
    var recommender: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order given to options; a repeated key overwrites its earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // contentId
          contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
              "contentId", reader)
        }
        1 -> {
          // index
          index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
              reader)
        }
        2 -> {
          // numberDisplayed
          numberDisplayed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberDisplayed",
              "numberDisplayed", reader)
        }
        3 -> {
          // recommender
          recommender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommender",
              "recommender", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"contentId":"a","index":2,"numberDisplayed":5} leaves recommender null, so
    // construction throws for recommender; toInt() on the Int values changes nothing.
    return DestinationsParameters(
        contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
        index = index?.toInt() ?: throw Util.missingProperty("index", "index", reader),
        numberDisplayed = numberDisplayed?.toInt() ?: throw Util.missingProperty("numberDisplayed",
            "numberDisplayed", reader),
        recommender = recommender ?: throw Util.missingProperty("recommender", "recommender",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DestinationsParameters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentId")
    stringAdapter.toJson(writer, value_.contentId)
    writer.name("index")
    intAdapter.toJson(writer, value_.index)
    writer.name("numberDisplayed")
    intAdapter.toJson(writer, value_.numberDisplayed)
    writer.name("recommender")
    stringAdapter.toJson(writer, value_.recommender)
    writer.endObject()
  }
}
