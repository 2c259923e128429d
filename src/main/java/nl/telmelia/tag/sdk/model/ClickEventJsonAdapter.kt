/*
 * Reads and writes ClickEvent as a JSON object with the keys name, type, chapter1, chapter2 and
 * chapter3. fromJson matches keys by their index in options and records in a bitmask which chapter
 * keys appeared. It then builds the event either through the plain constructor or reflectively
 * through the defaults constructor, which it caches in constructorRef. name and type are required,
 * and the type value goes to whatever adapter the Moshi instance returns for ClickType.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class ClickEventJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ClickEvent>() {
    /**
     * Each key's index here is its branch number in fromJson's when, so reordering or adding keys
     * must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type","chapter1","chapter2","chapter3")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val clickTypeAdapter: JsonAdapter<ClickType> = moshi.adapter(ClickType::class.java, emptySet(), "type")
    /**
     * One adapter serves all three chapter keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "chapter1")
    /**
     * Holds the looked-up defaults constructor for reuse; Volatile makes a stored value visible to
     * other threads, and if two threads race, both look it up and either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<ClickEvent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ClickEvent)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ClickEvent {
        var name: String? = null
        var type: ClickType? = null
        var chapter1: String? = null
        var chapter2: String? = null
        var chapter3: String? = null
        // Starts with all bits set; bits 4, 8 and 16 are cleared when chapter1, chapter2 or
        // chapter3 appears, even when its value is a JSON null.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null for name or type throws unexpectedNull at once, while a missing
                // key is only caught after the object ends.
                0 -> name = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> type = clickTypeAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> {chapter1 = this.nullableStringAdapter.fromJson(reader)
                mask1 = mask1 and 0x00000004.inv()
                }
                3 -> {
                    chapter2 = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }
                4 -> {
                    chapter3 = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000010.inv()
                }
                -1 -> {
                    // Keys not in options give -1 and are dropped along with their values, so
                    // extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()
        // -1 with bits 4, 8 and 16 cleared is -29, so this branch runs only when all three
        // chapters appeared; if only chapter1 appeared, mask1 is -5 and the reflective path runs
        // instead.
        if (mask1 == -29) {
            // All parameters with defaults are set, invoke the constructor directly
            return ClickEvent(
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    chapter1 = chapter1,
                    chapter2 = chapter2,
                    chapter3 = chapter3
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, using null for the marker
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ClickEvent> = this.constructorRef ?: ClickEvent::class.java.getDeclaredConstructor(String::class.java,ClickType::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The bits still set in mask1 mark the absent chapters, which the defaults constructor
            // fills with their declared null default; the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                chapter1, chapter2, chapter3, mask1, null)
        }
    }

    /**
     * Always writes all five keys; a null chapter is written as null or left out, depending on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: ClickEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("type")
        clickTypeAdapter.toJson(writer, value.type)
        writer.name("chapter1")
        this.nullableStringAdapter.toJson(writer, value.chapter1)
        writer.name("chapter2")
        this.nullableStringAdapter.toJson(writer, value.chapter2)
        writer.name("chapter3")
        this.nullableStringAdapter.toJson(writer, value.chapter3)
        writer.endObject()
    }
}
