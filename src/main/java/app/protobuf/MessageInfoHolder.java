/*
 * Pairs access to a MessageLite with a check of whether it is initialized.
 */
package app.protobuf;

import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public interface MessageInfoHolder {
    MessageLite getMessageInfo();

    boolean isInitialized();
}
