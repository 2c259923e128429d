/*
 * Wraps a LazyStringList as a read-only view. Reads, size, iteration and ByteString access go to
 * the delegate, and mutating calls throw UnsupportedOperationException, including those made on
 * its iterators. It holds no copy, so later changes to the delegate show through. Reads can still
 * change the delegate's storage: with a LazyStringArrayList, get and getByteString may replace the
 * stored form of an element.
 */
package app.protobuf;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;

public class UnmodifiableLazyStringList extends AbstractList implements RandomAccess, LazyStringList {
    private final LazyStringList delegate;

    @Override
    public LazyStringList asUnmodifiableView() {
        // Already read-only, so the view returns itself instead of wrapping again.
        return this;
    }

    @Override
    public ByteString getByteString(int index) {
        return this.delegate.getByteString(index);
    }

    @Override
    public List getUnmodifiableList() {
        return this.delegate.getUnmodifiableList();
    }

    public UnmodifiableLazyStringList(LazyStringList lazyStringList) {
        this.delegate = lazyStringList;
    }

    @Override
    public void addByteString(ByteString byteString) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String get(int index) {
        // The delegate's get already decodes to String; the cast only narrows the raw List type.
        return (String) this.delegate.get(index);
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            // Each iterator wraps the delegate's iterator, so it shares whatever
            // concurrent-modification checks that iterator has.
            Iterator delegate;

            {
                this.delegate = UnmodifiableLazyStringList.this.delegate.iterator();
            }

            @Override
            public String next() {
                return (String) this.delegate.next();
            }

            @Override
            public boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ListIterator() {
            ListIterator delegate;

            {
                // Starts at the caller's index; an out-of-range index fails when the delegate's
                // iterator is created.
                this.delegate = UnmodifiableLazyStringList.this.delegate.listIterator(index);
            }

            @Override
            public void add(Object element) {
                // add and set route through addString and setString, which always throw, so the
                // delegate is never changed through this iterator.
                addString((String) element);
            }

            public void addString(String str) {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public boolean hasPrevious() {
                return this.delegate.hasPrevious();
            }

            @Override
            public String next() {
                return (String) this.delegate.next();
            }

            @Override
            public int nextIndex() {
                return this.delegate.nextIndex();
            }

            @Override
            public String previous() {
                return (String) this.delegate.previous();
            }

            @Override
            public int previousIndex() {
                return this.delegate.previousIndex();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public void set(Object element) {
                setString((String) element);
            }

            public void setString(String str) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public int size() {
        return this.delegate.size();
    }
}
