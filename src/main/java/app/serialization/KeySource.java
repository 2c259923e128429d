/*
 * Exposes a raw set of keys through a single accessor.
 */
package app.serialization;

import java.util.Set;

public interface KeySource {
    Set getKeys();
}
