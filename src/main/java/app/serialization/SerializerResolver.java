/*
 * Looks up a Serializer for a given ClassRef.
 */
package app.serialization;

import serializer.Serializer;

import types.ClassRef;

public interface SerializerResolver {
    Serializer resolveSerializer(ClassRef cls);
}
