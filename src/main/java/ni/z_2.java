/*
 * Converts values between Result form and a w_2 wrapper that carries a throwable in its field a. a
 * maps a w_2 to a failure holding that throwable and maps anything else to a success. b and c go
 * the other way: a failure found by Result.e becomes a new w_2. In c, a success paired with a
 * non-null handler becomes an x_2, and a success with a null handler returns obj unchanged.
 */
package ni;

import kotlin.Result;

public abstract class z_2 {
    public static final Object a(Object obj, rf.a_2 continuation) {
        if (obj instanceof w_2) {
            Result.a_2 result = Result.i;
            obj = Result.b(kotlin.f_2.a(((w_2) obj).a));
        } else {
            obj = Result.b(obj);
        }
        return obj;
    }

    public static final Object b(Object obj, k_2 continuation) {
        Throwable exception = Result.e(obj);
        return exception != null ? new w_2(exception, false, 2, null) : obj;
    }

    public static final Object c(Object obj, yf.l_2 handler) {
        Throwable exception = Result.e(obj);
        return exception == null ? handler != null ? new x_2(obj, handler) : obj : new w_2(exception, false, 2, null);
    }

    // Overload for the default argument of c: bit 0 of the mask drops the handler.
    public static Object d(Object obj, yf.l_2 handler, int mask, Object unused) {
        return c(obj, (mask & 1) != 0 ? null : handler);
    }
}
