/*
 * Converts TopspinParameters to and from JSON with Moshi, using twelve property names. fromJson
 * reads the fields in any order and hands strings, the Int brandId and the nested chapters object
 * to adapters obtained from Moshi. Each property it reads clears one bit of mask0. When all twelve
 * were read, it calls the primary constructor; otherwise it calls the default-arguments
 * constructor, which it finds once by reflection and keeps in constructorRef. Because every
 * property is optional, an empty object decodes without error.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopspinParametersJsonAdapter(moshi: Moshi) : JsonAdapter<TopspinParameters>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "avType",
        "brand",
        "brandId",
        "environment",
        "broadcaster",
        "chapters",
        "content_context_id",
        "nmoid",
        "pageName",
        "platformType",
        "platformVersion",
        "program"
    )

    /**
     * One adapter serves all ten string properties; "avType" only labels the request.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::
        class.java, emptySet(), "avType"
    )

    /**
     * The boxed Int type is requested so that brandId can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::
        class.javaObjectType, emptySet(), "brandId"
    )

    /**
     * The Moshi-supplied ChaptersParameters adapter decodes and encodes the nested chapters object
     * entirely.
     */
    private val nullableChaptersParametersAdapter: JsonAdapter<ChaptersParameters?> =
        moshi.adapter(
            ChaptersParameters::
            class.java, emptySet(), "chapters"
        )

    /**
     * Volatile so that a constructor cached by one thread is visible to others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TopspinParameters>? = null

    /**
     * 39 characters: 21 of prefix, 17 of class name and 1 parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TopspinParameters").append(')')
    }

    override fun fromJson(reader: JsonReader): TopspinParameters {
        var avType: String? = null
        var brand: String? = null
        var brandId: Int? = null
        var environment: String? = null
        var broadcaster: String? = null
        var chapters: ChaptersParameters? = null
        var contentContextId: String? = null
        var nmoId: String? = null
        var pageName: String? = null
        var platformType: String? = null
        var platformVersion: String? = null
        var program: String? = null
        // Each property read clears its bit; remaining set bits mark parameters that take their default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Every branch clears its bit even when the value is JSON null, so an explicit null
            // counts as present, and a repeated key keeps only its last value.
            when (reader.selectName(options)) {
                0 -> {
                    avType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    brandId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    environment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    broadcaster = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    chapters = nullableChaptersParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    contentContextId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    nmoId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    pageName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    platformType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    platformVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    program = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                -1 -> {
                    // Unknown names return -1 and are skipped with their values rather than
                    // failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfff covers bits 0 to 11, one for each property. For example, an object missing only
        // "brand" leaves 0x2 set, so mask0 differs from the inverse of 0xfff and the reflective
        // branch runs.
        return if (mask0 == 0xfff.inv()) {

            // Every default is null, so both branches give the same property values; this branch
            // only avoids the reflective call when all keys are present.
            TopspinParameters(
                avType = avType,
                brand = brand,
                brandId = brandId,
                environment = environment,
                broadcaster = broadcaster,
                chapters = chapters,
                contentContextId = contentContextId,
                nmoId = nmoId,
                pageName = pageName,
                platformType = platformType,
                platformVersion = platformVersion,
                program = program
            )
        } else {
            // The signature is the twelve property types, then the Int mask, then the marker type
            // that Kotlin appends to a default-arguments constructor.
            val localConstructor: Constructor<TopspinParameters> = this.constructorRef
                ?: TopspinParameters::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    ChaptersParameters::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Set bits in mask0 select the declared defaults, and the trailing null fills the
            // marker slot.
            localConstructor.newInstance(
                avType,
                brand,
                brandId,
                environment,
                broadcaster,
                chapters,
                contentContextId,
                nmoId,
                pageName,
                platformType,
                platformVersion,
                program,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: TopspinParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names follow the options order; how null properties appear depends on the writer's
        // settings.
        writer.beginObject()
        writer.name("avType")
        nullableStringAdapter.toJson(writer, value_.avType)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("brandId")
        nullableIntAdapter.toJson(writer, value_.brandId)
        writer.name("environment")
        nullableStringAdapter.toJson(writer, value_.environment)
        writer.name("broadcaster")
        nullableStringAdapter.toJson(writer, value_.broadcaster)
        writer.name("chapters")
        nullableChaptersParametersAdapter.toJson(writer, value_.chapters)
        writer.name("content_context_id")
        nullableStringAdapter.toJson(writer, value_.contentContextId)
        writer.name("nmoid")
        nullableStringAdapter.toJson(writer, value_.nmoId)
        writer.name("pageName")
        nullableStringAdapter.toJson(writer, value_.pageName)
        writer.name("platformType")
        nullableStringAdapter.toJson(writer, value_.platformType)
        writer.name("platformVersion")
        nullableStringAdapter.toJson(writer, value_.platformVersion)
        writer.name("program")
        nullableStringAdapter.toJson(writer, value_.program)
        writer.endObject()
    }
}
