/*
 * Factory contract for the locks package types: stores, transformers, markers, validators and
 * three Presence variants, each built from VoidCallback suppliers or ClickListener functions.
 * compute takes a supplier and returns an Object directly instead of a wrapper.
 */
package locks;

import callbacks.ClickListener;
import callbacks.VoidCallback;

public interface StorageFactory {
    Store createStore();

    Object compute(VoidCallback supplier);

    Transformer createTransformer();

    Presence createValueWithDefault(VoidCallback supplier, Object defaultValue);

    Presence createValue(VoidCallback supplier);

    ReadOnlyStore createReadOnlyStore(ClickListener function);

    Validator createValidator(ClickListener function);

    Marker createMarker(VoidCallback supplier);

    Presence createValueWithHandlers(VoidCallback supplier, ClickListener firstHandler, ClickListener secondHandler);
}
