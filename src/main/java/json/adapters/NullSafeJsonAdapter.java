/*
 * Moshi adapter wrapper that passes null through. JSON null reads as Java null and a null value
 * writes JSON null; everything else goes to the delegate.
 */
package json.adapters;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class NullSafeJsonAdapter extends JsonAdapter {

    private final JsonAdapter delegate;

    public NullSafeJsonAdapter(JsonAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        // nextNull consumes the null token and returns null, leaving the reader past it for the
        // next value.
        if (reader.peek() == JsonReader.Token.NULL)
            return reader.nextNull();

        return delegate.fromJson(reader);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // The delegate never receives null in either direction, so it need not handle it.
        if (value == null) {
            writer.nullValue();
        } else {
            delegate.toJson(writer, value);
        }
    }

    @Override
    public String toString() {
        return delegate + ".nullSafe()";
    }
}
