/*
 * Empty VoidCallback subtype; StorageFactory.createMarker returns it.
 */
package locks;

import callbacks.VoidCallback;

public interface Marker extends VoidCallback {
}
