package app.stream;

import jh.c_2;

public abstract class ContinuationKeys {
    private static final c_2 CONTINUATION_CLASS;

    public static final c_2 getContinuationClass() {
        return CONTINUATION_CLASS;
    }

    static {
        // Name of the experimental coroutines Continuation type, built once at class load.
        CONTINUATION_CLASS = new c_2("kotlin.coroutines.experimental.Continuation");
    }
}
