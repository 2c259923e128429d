/*
 * Moshi adapter wrapper that forbids JSON null in both directions. Non-null values go to the
 * delegate, while a null raises JsonDataException naming the JSON path.
 */
package json.adapters;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class NonNullJsonAdapter extends JsonAdapter {

    private final JsonAdapter delegate;

    public NonNullJsonAdapter(JsonAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        // peek does not consume, so the delegate still reads the whole value; on null, nothing is
        // consumed before the throw.
        if (reader.peek() != JsonReader.Token.NULL) {
            return delegate.fromJson(reader);
        } else {
            throw new JsonDataException("Unexpected null at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // getPath reports where the null would have been written, for example $.items[2].
        if (value == null) {
            throw new JsonDataException("Unexpected null at " + writer.getPath());
        } else {
            delegate.toJson(writer, value);
        }
    }

    @Override
    public String toString() {
        // A delegate printing as X shows up as X.nonNull().
        return delegate + ".nonNull()";
    }
}
