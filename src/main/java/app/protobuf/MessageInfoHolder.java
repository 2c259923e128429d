package app.protobuf;

import kotlin.reflect.jvm.internal.impl.protobuf.k_2;

/**
 * Pairs a getMessageInfo accessor with an isInitialized check.
 */
public interface MessageInfoHolder {
    k_2 getMessageInfo();

    boolean isInitialized();
}
