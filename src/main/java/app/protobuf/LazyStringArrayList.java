/*
 * Stores protobuf string values as String, ByteString or byte[] and converts an element only when
 * it is read in another form, caching the result back into the same slot. get turns stored bytes
 * into a String and getByteString turns a String into a ByteString, so an element can switch form
 * between reads. Structural changes bump modCount so AbstractList iterators detect concurrent
 * modification. asUnmodifiableView wraps the list in UnmodifiableLazyStringList, which reads
 * through to it.
 */
package app.protobuf;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.Internal;

// Elements are held as String, ByteString or byte[] and converted when read.
public class LazyStringArrayList extends AbstractList implements RandomAccess, LazyStringList {
    /**
     * A shared read-only empty list: the view wraps a list that no caller can reach, so it stays
     * empty.
     */
    public static final LazyStringList EMPTY_LIST = new LazyStringArrayList().asUnmodifiableView();
    private final List list;

    public LazyStringArrayList() {
        this.list = new ArrayList();
    }

    private static ByteString toByteString(Object value) {
        if (value instanceof ByteString) {
            return (ByteString) value;
        }
        if (value instanceof String) {
            return ByteString.copyFromUtf8((String) value);
        }
        // Any other value is taken to be a byte[], and other types fail with ClassCastException.
        return ByteString.copyFrom((byte[]) value);
    }

    private static String toStringValue(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof ByteString) {
            return ((ByteString) value).toStringUtf8();
        }
        return Internal.toStringUtf8((byte[]) value);
    }

    @Override
    public ByteString getByteString(int index) {
        Object obj = this.list.get(index);
        ByteString byteString = toByteString(obj);
        // Replaces the slot only when conversion made a new object. For example, a stored String
        // "ab" becomes a two-byte ByteString for later calls.
        if (byteString != obj) {
            this.list.set(index, byteString);
        }
        return byteString;
    }

    @Override
    public void add(int index, Object element) {
        // Only String elements are accepted; other types throw ClassCastException from the cast.
        insertString(index, (String) element);
    }

    @Override
    public boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    @Override
    public void clear() {
        this.list.clear();
        this.modCount++;
    }

    @Override
    public void addByteString(ByteString byteString) {
        this.list.add(byteString);
        this.modCount++;
    }

    public void insertString(int index, String str) {
        this.list.add(index, str);
        this.modCount++;
    }

    @Override
    public String get(int index) {
        Object obj = this.list.get(index);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteString) {
            ByteString byteString = (ByteString) obj;
            String string = byteString.toStringUtf8();
            // Cache the decoded form only when the bytes were valid UTF-8
            if (byteString.isValidUtf8()) {
                this.list.set(index, string);
            }
            return string;
        }
        byte[] bytes = (byte[]) obj;
        String string = Internal.toStringUtf8(bytes);
        // Invalid bytes stay as stored so getByteString can still return them unchanged, and each
        // later get decodes them again.
        if (Internal.isValidUtf8(bytes)) {
            this.list.set(index, string);
        }
        return string;
    }

    @Override
    public List getUnmodifiableList() {
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public LazyStringList asUnmodifiableView() {
        return new UnmodifiableLazyStringList(this);
    }

    @Override
    public Object set(int index, Object element) {
        return setAndGetPrevious(index, (String) element);
    }

    @Override
    public int size() {
        return this.list.size();
    }

    @Override
    public String remove(int index) {
        Object remove = this.list.remove(index);
        this.modCount++;
        // The removed element is returned as a String, whatever form it was stored in.
        return toStringValue(remove);
    }

    public String setAndGetPrevious(int index, String str) {
        return toStringValue(this.list.set(index, str));
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        // Copies another lazy list's elements through its getUnmodifiableList, so ByteString and
        // byte[] entries stay undecoded.
        if (collection instanceof LazyStringList) {
            collection = ((LazyStringList) collection).getUnmodifiableList();
        }
        boolean addAll = this.list.addAll(index, collection);
        this.modCount++;
        return addAll;
    }

    public LazyStringArrayList(LazyStringList lazyStringList) {
        // Presizes to the source's size, then copies its stored forms through addAll.
        this.list = new ArrayList(lazyStringList.size());
        addAll(lazyStringList);
    }
}
