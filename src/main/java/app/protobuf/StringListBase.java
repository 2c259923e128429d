/*
 * Marks a raw List as the base type of the lazy string lists.
 */
package app.protobuf;

import java.util.List;

public interface StringListBase extends List {}
