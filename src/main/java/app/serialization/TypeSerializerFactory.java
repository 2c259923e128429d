/*
 * Creates an object from a ClassRef and a list argument.
 */
package app.serialization;

import java.util.List;

import types.ClassRef;

public interface TypeSerializerFactory {
    Object create(ClassRef cls, List list);
}
