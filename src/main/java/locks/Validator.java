/*
 * ClickListener subtype adding accepts, a boolean test on one value.
 */
package locks;

import callbacks.ClickListener;

public interface Validator extends ClickListener {
    boolean accepts(Object value);

}
