/*
 * VoidCallback subtype adding isSet; three StorageFactory methods return it.
 */
package locks;

import callbacks.VoidCallback;

public interface Presence extends VoidCallback {
    boolean isSet();

}
