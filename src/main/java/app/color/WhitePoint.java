/*
 * Holds a white point as x, y chromaticity and turns it into XYZ with Y fixed at 1. The
 * three-argument constructor divides X, Y and Z by their sum through the private constructor,
 * which computes that sum once. equals compares with Float.compare, so NaN matches NaN but 0.0 and
 * -0.0 differ.
 */
package app.color;

public final class WhitePoint {
    private final float x;
    private final float y;

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public WhitePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float[] toXyz() {
        float x = this.x;
        float y = this.y;
        // Example: x 0.34567 and y 0.3585 give about {0.9642, 1, 0.8252}, and a y of 0 yields
        // infinite or NaN entries; each call builds a new array.
        float[] xyz = new float[]{x / y, 1.0f, (1.0f - x - y) / y};
        return xyz;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WhitePoint)) {
            return false;
        } else {
            WhitePoint point = (WhitePoint)other;
            if (Float.compare(this.x, point.x) != 0) {
                return false;
            } else {
                return Float.compare(this.y, point.y) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.x) * 31 + Float.hashCode(this.y);
    }

    @Override
    public String toString() {
        return "WhitePoint(x=" + this.x + ", y=" + this.y + ")";
    }

    /**
     * Example: (1, 1, 1) sums to 3 and becomes (1/3, 1/3); z only affects the sum, and a zero sum
     * gives NaN or infinite components.
     */
    public WhitePoint(float x, float y, float z) {
            this(x, y, z, x + y + z);
    }

    private WhitePoint(float x, float y, float z, float space) {
            this(x / space, y / space);
    }
}
