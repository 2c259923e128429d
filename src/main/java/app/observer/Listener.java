/*
 * ValueCollectionMarker subtype with a nested Observer marker; neither declares methods.
 */
package app.observer;

public interface Listener extends ValueCollectionMarker {

    interface Observer extends ValueCollectionMarker {
    }
}
