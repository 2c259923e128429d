/*
 * Holds one shared zero-length Serializer array for reuse as a default.
 */
package app.serialization;

import serializer.Serializer;

public abstract class EmptySerializers {
    public static final Serializer[] serializers = new Serializer[0];
}
