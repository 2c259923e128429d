/*
 * Holds one FqName naming the experimental coroutines Continuation class, built once in the static
 * initializer; the getter returns that same instance.
 */
package app.stream;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class ContinuationKeys {
    private static final FqName CONTINUATION_CLASS;

    public static final FqName getContinuationClass() {
        return CONTINUATION_CLASS;
    }

    static {
        CONTINUATION_CLASS = new FqName("kotlin.coroutines.experimental.Continuation");
    }
}
