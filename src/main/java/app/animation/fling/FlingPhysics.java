/*
 * Supplies fling curve math from a 101-entry spline table that is built once at class load.
 * getSplinePosition reads a point on the curve by linear interpolation between neighbouring
 * entries, and logDecelerationRatio turns a velocity and a density into a log term. The shared
 * instance and both tables are set up in the static block, so every call reads the same
 * precomputed data. FlingResult carries the interpolated distance and slope as an immutable value.
 */
package app.animation.fling;

public final class FlingPhysics {
    public static final FlingPhysics instance;
    private static final float[] splineValues;
    private static final float[] splineDerivatives;

    public final double logDecelerationRatio(
            float velocity,
            float density) {
        // The multiplication is done in float and the division in double. For example, velocity
        // -1000 and density 2 give ln(175) ≈ 5.16, and a zero velocity gives negative infinity.
        return Math.log((double) (Math.abs(velocity) * 0.35f) / (double) density);
    }

    public final FlingPhysics.FlingResult getSplinePosition(float currentNanos) {
        float distanceCoefficient = 1.0f;
        float velocityCoefficient = 0.0f;
        // Despite its name, the parameter is used as a fraction from 0 to 1; at 1 or above, the
        // result is distance 1 and velocity 0. For 0.253 the index is 25, so the slope is (v26 -
        // v25) / 0.01 and the distance is v25 + 0.003 × slope.
        int index = (int) (100.0f * currentNanos);
        if (index < 100) {
            float tInf = (float) index / (float) 100;
            float tSup = (float) (index + 1) / (float) 100;
            float dInf = splineValues[index];
            float dSup = splineValues[index + 1];
            velocityCoefficient = (dSup - dInf) / (tSup - tInf);
            distanceCoefficient = dInf + (currentNanos - tInf) * velocityCoefficient;
        }

        return new FlingPhysics.FlingResult(distanceCoefficient, velocityCoefficient);
    }

    private FlingPhysics() {
    }

    static {
        instance = new FlingPhysics();
        // Each table has one slot more than the entry count because the builder also writes the
        // final entry.
        splineValues = new float[101];
        splineDerivatives = new float[101];
        SplineTable.buildSplineTables(splineValues, splineDerivatives, 100);
    }


    public static final class FlingResult {
        private final float distanceCoefficient;
        private final float velocityCoefficient;

        public FlingResult(
                float distanceCoefficient,
                float velocityCoefficient) {
            this.distanceCoefficient = distanceCoefficient;
            this.velocityCoefficient = velocityCoefficient;
        }

        public final float getDistanceCoefficient() {
            return this.distanceCoefficient;
        }

        public final float getVelocityCoefficient() {
            return this.velocityCoefficient;
        }

        /**
         * Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
         * matches Float.hashCode.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FlingPhysics.FlingResult)) {
                return false;
            } else {
                FlingPhysics.FlingResult that = (FlingPhysics.FlingResult) other;
                if (Float.compare(this.distanceCoefficient, that.distanceCoefficient) != 0) {
                    return false;
                } else {
                    return Float.compare(this.velocityCoefficient, that.velocityCoefficient) == 0;
                }
            }
        }

        public int hashCode() {
            int result = Float.hashCode(this.distanceCoefficient);
            return result * 31 + Float.hashCode(this.velocityCoefficient);
        }

        public String toString() {
            return "FlingResult(distanceCoefficient=" + this.distanceCoefficient + ", velocityCoefficient=" + this.velocityCoefficient + ')';
        }
    }
}
