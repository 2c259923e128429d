/*
 * Adds ByteString reads and appends to a string list, plus two read-only forms: a plain List and a
 * LazyStringList view.
 */
package app.protobuf;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;

public interface LazyStringList extends StringListBase {
    ByteString getByteString(int index);

    void addByteString(ByteString byteString);

    List getUnmodifiableList();

    LazyStringList asUnmodifiableView();
}
