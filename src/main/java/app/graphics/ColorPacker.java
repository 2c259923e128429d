package app.graphics;

public abstract class ColorPacker {
    // Packs the bits of two floats into one long: first value in the high 32 bits, second in the low 32 bits.
    public static final long packFloats(float value1, float value2) {
        long high = Float.floatToIntBits(value1);
        // Masking stops sign extension, so a negative second float cannot overwrite the high half.
        long low = Float.floatToIntBits(value2) & 0xffffffffL;
        return low | (high << 32);
    }
}
