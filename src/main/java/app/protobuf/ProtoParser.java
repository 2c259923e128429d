package app.protobuf;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.e_2;
import kotlin.reflect.jvm.internal.impl.protobuf.f_2;

/**
 * Only the coded-input variant declares InvalidProtocolBufferException. Each variant passes the
 * registry through.
 */
public interface ProtoParser {
    Object parseDelimitedFrom(InputStream inputStream, f_2 registry);
    Object parseFrom(InputStream inputStream, f_2 registry);
    Object parseFromCodedInput(e_2 input, f_2 registry) throws InvalidProtocolBufferException;
}
