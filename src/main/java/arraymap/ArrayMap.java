/*
 * Map built on the index-addressed key and value storage of BaseArrayMap. Lookups and removals go
 * to the parent class. keySet, values and entrySet each return a view that is created on first use
 * and then kept in a field. The views read and remove through keyAt, valueAt, indexOfKey,
 * indexOfValue and removeAt, so removing through a view or its iterator changes the map. Adds
 * through the key and value views throw. Each iterator steps back one index after a removal, so
 * the entry that then sits at that index is visited next.
 */
package arraymap;

import app.util.collection.SortedArrayUtils;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class ArrayMap extends BaseArrayMap implements Map {

  public ArrayMap() {
    super();
  }

  public ArrayMap(int initialSize) {
    super(initialSize);
  }

  public ArrayMap(BaseArrayMap copyFrom) {
    super(copyFrom);
  }

  /**
   * Follows the java.util.Set meaning of equality: true for the same reference, or for another Set
   * of equal size where a contains every element of o. Set lets containsAll throw
   * NullPointerException or ClassCastException for elements it cannot hold, and either exception
   * gives false here instead of propagating.
   */
  static boolean equalsSet(Set<?> a, Object o) {
    boolean isEqual = true;
    if (a == o) {
      return true;
    }
    else if (o instanceof Set) {
      Set<?> s = (Set<?>) o;
      try {
        isEqual = (a.size() == s.size() && a.containsAll(s));
      }
      catch (NullPointerException e) {
        return false;
      }
      catch (ClassCastException e) {
        return false;
      }
      return isEqual;
    }
    else {
      return false;
    }
  }

  @Override
  public boolean containsKey(Object key) {
    return super.containsKey(key);
  }

  @Override
  public boolean containsValue(Object value) {
    return super.containsValue(value);
  }

  /**
   * Built on the first entrySet call and returned on every later call. The view keeps no state of
   * its own, so one instance per map is enough. keySetView and valuesView follow the same pattern.
   */
  EntrySet entrySetView;

  public Set entrySet() {
    EntrySet result = entrySetView;
    if (result == null) {
      result = new EntrySet();
      entrySetView = result;
    }
    return result;
  }

  @Override
  public Object get(Object key) {
    return super.get(key);
  }

  KeySet keySetView;

  public Set keySet() {
    KeySet result = keySetView;
    if (result == null) {
      result = new KeySet();
      keySetView = result;
    }
    return result;
  }

  /**
   * Returns false at the first key that is missing. An empty collection gives true.
   */
  public boolean containsAllKeys(Collection<?> keys) {
    for (Object key : keys) {
      if (!containsKey(key)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Reports a change by comparing sizes, so missing or repeated keys do not count. E.g. a map of 3
   * entries and keys {a, a, z}, with only a present, ends at size 2 and returns true.
   */
  public boolean removeAllKeys(Collection<?> keys) {
    final int oldSize = size();
    for (Object key : keys) {
      remove(key);
    }
    return oldSize != size();
  }

  /**
   * Walks from the last index down to 0. A removeAt at one index leaves the lower indexes, which
   * are still to be checked, in place.
   */
  public boolean retainAllKeys(Collection<?> keys) {
    final int oldSize = size();
    for (int index = size() - 1; index >= 0; index--) {
      if (!keys.contains(keyAt(index))) {
        removeAt(index);
      }
    }
    return oldSize != size();
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public void putAll(Map m) {
    // Reserves room for the case where no key of m is already present. Keys shared with m leave
    // spare capacity.
    ensureCapacity(size() + m.size());
    Set<Map.Entry> set = m.entrySet();
    for (Object aSet : set) {
      // Entry here is Map.Entry, inherited through the Map interface. Each pair is stored through
      // put, one at a time.
      Entry e = (Entry) aSet;
      put(e.getKey(), e.getValue());
    }
  }

  @Override
  public Object remove(Object key) {
    return super.remove(key);
  }

  ValuesCollection valuesView;

  public Collection values() {
    ValuesCollection result = valuesView;
    if (result == null) {
      result = new ValuesCollection();
      valuesView = result;
    }
    return result;
  }

  /**
   * Live key view with no copy of its own. size, contains and iteration reflect the map at the
   * time of the call, and clear and every removal write through to the map.
   */
  final class KeySet implements Set {

    public boolean add(Object o) {
      throw new UnsupportedOperationException();
    }

    public boolean addAll(Collection c) {
      throw new UnsupportedOperationException();
    }

    public void clear() {
      ArrayMap.this.clear();
    }

    public boolean contains(Object o) {
      return containsKey(o);
    }

    public boolean containsAll(Collection keys) {
      return containsAllKeys(keys);
    }

    @Override
    public boolean equals(Object o) {
      return equalsSet(this, o);
    }

    /**
     * Sum of the key hash codes, with null counted as 0. This is the Set hashCode contract, so
     * equal key sets hash alike wherever they come from.
     */
    @Override
    public int hashCode() {
      int h = 0;
      for (int i = size() - 1; i >= 0; i--) {
        Object obj = keyAt(i);
        h += obj == null ? 0 : obj.hashCode();
      }
      return h;
    }

    public boolean isEmpty() {
      return ArrayMap.this.isEmpty();
    }

    public Iterator iterator() {
      return new KeyIterator();
    }

    /**
     * Removes the whole entry for key o. A negative index from indexOfKey means there is nothing
     * to remove, and the method returns false.
     */
    public boolean remove(Object o) {
      int index = indexOfKey(o);
      if (index >= 0) {
        removeAt(index);
        return true;
      }
      else {
        return false;
      }
    }

    public boolean removeAll(Collection keys) {
      return removeAllKeys(keys);
    }

    public boolean retainAll(Collection keys) {
      return retainAllKeys(keys);
    }

    public int size() {
      return ArrayMap.this.size();
    }

    public Object[] toArray() {
      Object[] result = new Object[ArrayMap.this.size()];
      for (int i = 0; i < result.length; i++)
        result[i] = ArrayMap.this.keyAt(i);
      return result;
    }

    /**
     * Follows the Collection.toArray contract. An array that is too small is replaced by a new one
     * of the same component type and exact size. In a larger array, the slot after the last key is
     * set to null. E.g. 2 keys into a length-4 array fill slots 0 and 1, set slot 2 to null and
     * leave slot 3 untouched.
     */
    @SuppressWarnings({"unchecked"})
    public Object[] toArray(Object[] a) {
      int size = size();
      if (a.length < size) {
        a = (Object[]) java.lang.reflect.Array.newInstance(a.getClass().getComponentType(), size);
      }
      for (int i = 0; i < size; ++i) {
        a[i] = ArrayMap.this.keyAt(i);
      }
      if (a.length > size) {
        a[size] = null;
      }
      return a;
    }
  }

  /**
   * Live view of the values in index order. Values may repeat, so contains and remove act on
   * whatever index indexOfValue returns.
   */
  final class ValuesCollection implements Collection {

    public boolean add(Object o) {
      throw new UnsupportedOperationException();
    }

    public boolean addAll(Collection c) {
      throw new UnsupportedOperationException();
    }

    public void clear() {
      ArrayMap.this.clear();
    }

    public boolean contains(Object o) {
      return indexOfValue(o) >= 0;
    }

    public boolean containsAll(Collection values) {
      for (Object value : values) {
        if (!contains(value)) {
          return false;
        }
      }
      return true;
    }

    public boolean isEmpty() {
      return ArrayMap.this.isEmpty();
    }

    public Iterator iterator() {
      return new ValueIterator();
    }

    /**
     * Removes a single entry, even when several entries hold an equal value.
     */
    public boolean remove(Object o) {
      int index = indexOfValue(o);
      if (index >= 0) {
        removeAt(index);
        return true;
      }
      else {
        return false;
      }
    }

    /**
     * After removeAt(i), both i and the bound o go down by one, so the same index is tested again
     * with the entry that now sits there. E.g. values [x, y, x] with v = {x}: i=0 removes x, i=0
     * again sees y, i=1 sees x and removes it, o drops to 1 and the loop ends with [y].
     */
    public boolean removeAll(Collection v) {
      int o = ArrayMap.this.size();
      boolean b = false;
      for (int i = 0; i < o; ++i) {
        if (v.contains(valueAt(i))) {
          removeAt(i);
          i--;
          o--;
          b = true;
        }
      }
      return b;
    }

    /**
     * Uses the same index stepping as removeAll with the test inverted: each entry whose value v
     * does not contain is removed.
     */
    public boolean retainAll(Collection v) {
      int o = ArrayMap.this.size();
      boolean b = false;
      for (int i = 0; i < o; ++i) {
        if (!v.contains(valueAt(i))) {
          removeAt(i);
          i--;
          o--;
          b = true;
        }
      }
      return b;
    }

    public int size() {
      return ArrayMap.this.size();
    }

    public Object[] toArray() {
      Object[] result = new Object[ArrayMap.this.size()];
      for (int i = 0; i < result.length; i++)
        result[i] = ArrayMap.this.valueAt(i);
      return result;
    }

    @SuppressWarnings({"unchecked"})
    public Object[] toArray(Object[] a) {
      int size = size();
      if (a.length < size) {
        a = (Object[]) java.lang.reflect.Array.newInstance(a.getClass().getComponentType(), size);
      }
      for (int i = 0; i < size; ++i) {
        a[i] = ArrayMap.this.valueAt(i);
      }
      if (a.length > size) {
        a[size] = null;
      }
      return a;
    }
  }

  /**
   * Supplies only iterator and size. All other Set operations come from AbstractSet, which carries
   * them out through EntryIterator, and add throws UnsupportedOperationException.
   */
  final class EntrySet extends AbstractSet {

    public Iterator iterator() {
      return new EntryIterator();
    }

    public int size() {
      return ArrayMap.this.size();
    }
  }

  // The iterator itself serves as the entry for the current position.
  final class EntryIterator implements Iterator, Entry {
    /**
     * endIndex is the last index to visit and index is the current one. They start at size-1 and
     * -1, so the first next moves to index 0. canRemove is true only between a next and a remove,
     * and it gates every entry accessor as well as remove.
     */
    int endIndex;
    int index;
    boolean canRemove;


    EntryIterator() {
      endIndex = ArrayMap.this.size() - 1;
      index = -1;
    }

    /**
     * Returns this, not a new object. An entry kept past the following next therefore reports the
     * key and value at the new position.
     */
    public Entry next() {
      if (!hasNext()) {
        throw new NoSuchElementException();
      }
      index++;
      canRemove = true;
      return this;
    }

    /**
     * Compares against the key and value at the current index, using SortedArrayUtils.objectsEqual
     * for each. Called before next or after remove, it throws instead of returning an answer.
     */
    public boolean equals(Object o) {
      if (!canRemove) {
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
      }
      if (!(o instanceof Entry)) return false;
      Entry e = (Entry) o;
      return SortedArrayUtils.objectsEqual(e.getKey(), ArrayMap.this.keyAt(index)) && SortedArrayUtils.objectsEqual(e.getValue(),
          ArrayMap.this.valueAt(index));
    }

    public Object getKey() {
      if (!canRemove) {
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
      }
      return ArrayMap.this.keyAt(index);
    }

    public Object getValue() {
      if (!canRemove) {
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
      }
      return ArrayMap.this.valueAt(index);
    }

    public boolean hasNext() {
      return index < endIndex;
    }

    /**
     * Key hash XOR value hash, with nulls counted as 0. This is the Map.Entry formula, so it
     * matches any other entry holding the same pair.
     */
    @Override
    public int hashCode() {
      if (!canRemove) {
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
      }
      Object key = ArrayMap.this.keyAt(index);
      Object value = ArrayMap.this.valueAt(index);
      return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    /**
     * Steps both index and endIndex back after removeAt, so the next call lands on the same index
     * with the following entry. E.g. size 3 gives endIndex 2. next moves to index 0. remove leaves
     * index -1 and endIndex 1, and next returns index 0 again.
     */
    public void remove() {
      if (!canRemove) {
        throw new IllegalStateException();
      }
      removeAt(index);
      index--;
      endIndex--;
      canRemove = false;
    }

    /**
     * Writes through to the map at the current index and returns whatever setValueAt returns.
     */
    @SuppressWarnings({"unchecked"})
    public Object setValue(Object v) {
      if (!canRemove) {
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
      }
      return setValueAt(index, v);
    }

    @Override
    public String toString() {
      return getKey() + "=" + getValue();
    }
  }

  /**
   * Takes the map size once, at creation. Positions map to valueAt, and removals go to the map's
   * removeAt.
   */
  final class ValueIterator extends IndexedIterator {
    public ValueIterator() {
      super(ArrayMap.this.size());
    }

    @Override
    protected Object elementAt(int index) {
      return valueAt(index);
    }

    @Override
    protected void removeAt(int index) {
      ArrayMap.this.removeAt(index);
    }

  }

  /**
   * Same as ValueIterator, but elements come from keyAt.
   */
  final class KeyIterator extends IndexedIterator {
    public KeyIterator() {
      super(ArrayMap.this.size());
    }

    @Override
    protected Object elementAt(int index) {
      return keyAt(index);
    }

    @Override
    protected void removeAt(int index) {
      ArrayMap.this.removeAt(index);
    }

  }
}
