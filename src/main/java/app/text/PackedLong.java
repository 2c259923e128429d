/*
 * Reads the low and high 32-bit halves of a long; identity returns its argument unchanged.
 */
package app.text;

public abstract class PackedLong {

    public static long identity(long value) {
        return value;
    }

    public static final int getLowInt(long value) {
        return (int) (value & 4294967295L);
    }

    public static final int getHighInt(long value) {
        return (int) (value >> 32);
    }
}
