package app.apollo;

import com.apollographql.apollo3.api.i_2;
import com.apollographql.apollo3.api.json.JsonReader;

import b6.d_2;

/**
 * Converts between JSON and values, using the given custom scalar adapters.
 */
public interface ResponseAdapter {
    Object deserialize(JsonReader jsonReader, i_2 customScalarAdapters);

    void serialize(d_2 jsonWriter, i_2 customScalarAdapters, Object value);
}
