/*
 * Serializer that reports its child and type-parameter serializers; the default child set is the
 * shared empty array.
 */
package app.serialization;

import serializer.Serializer;

public interface GenericSerializer extends Serializer {
    Serializer[] childSerializers();

    Serializer[] typeParametersSerializers();

    public static abstract class Defaults {
        public static Serializer[] getDefaultChildSerializers(GenericSerializer serializer) {
            return EmptySerializers.serializers;
        }
    }
}
