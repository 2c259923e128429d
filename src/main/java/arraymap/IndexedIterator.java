/*
 * Base iterator that walks indexes 0 to size-1. Subclasses supply elementAt and removeAt, and this
 * class tracks the position, a size fixed at construction, and whether remove is allowed. remove
 * steps both index and size back by one, so the entry that moves into the removed index is what
 * the next call returns.
 */
package arraymap;

import app.observer.ValueCollectionMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IndexedIterator implements Iterator, ValueCollectionMarker {
  private int index;
  private boolean canRemove;
  private int size;

  public IndexedIterator(int size) {
    this.size = size;
  }

  @Override
  public boolean hasNext() {
    return index < size;
  }

  @Override
  public Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }

    Object n = elementAt(index);
    index++;
    canRemove = true;

    return n;
  }

  protected abstract Object elementAt(int index);

  @Override
  public void remove() {
    if (!canRemove) {
      throw new IllegalStateException("Call next() before removing an element.".toString());
    }

    removeAt(--index);
    size--;
    canRemove = false;
  }

  protected abstract void removeAt(int index);

}
