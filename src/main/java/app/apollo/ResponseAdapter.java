/*
 * Converts one value between JSON and an object: deserialize reads it from a JsonReader, serialize
 * writes it to a JsonWriter, and both use the given custom scalar adapters.
 */
package app.apollo;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import com.apollographql.apollo3.api.json.JsonWriter;

public interface ResponseAdapter {
    Object deserialize(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters);

    void serialize(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value);
}
