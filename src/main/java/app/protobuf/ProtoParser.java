/*
 * Declares parsers that build a message from a stream, a length-prefixed stream or a
 * CodedInputStream, using a registry for extensions. Only the CodedInputStream form declares
 * InvalidProtocolBufferException.
 */
package app.protobuf;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;

public interface ProtoParser {
    Object parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite registry);
    Object parseFrom(InputStream inputStream, ExtensionRegistryLite registry);
    Object parseFromCodedInput(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException;
}
