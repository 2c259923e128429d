/*
 * One method mapping an input and a VoidCallback to an Object.
 */
package locks;

import callbacks.VoidCallback;

public interface Transformer {
    Object apply(Object input, VoidCallback callback);
}
