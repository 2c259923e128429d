/*
 * Empty ClickListener subtype; StorageFactory.createReadOnlyStore returns one.
 */
package locks;

import callbacks.ClickListener;

public interface ReadOnlyStore extends ClickListener {
}
