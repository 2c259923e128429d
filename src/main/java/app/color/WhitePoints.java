/*
 * Singleton catalogue of fixed white points given as x, y chromaticity pairs, with getters for C,
 * D50, D60 and D65 and a precomputed XYZ triple for D50. Every getter returns the same shared
 * instance on each call.
 */
package app.color;

public final class WhitePoints {
    public static final WhitePoints INSTANCE = new WhitePoints();
    private static final WhitePoint ILLUMINANT_A = new WhitePoint(0.44757F, 0.40745F);
    private static final WhitePoint ILLUMINANT_B = new WhitePoint(0.34842F, 0.35161F);

    private static final WhitePoint ILLUMINANT_C = new WhitePoint(0.31006F, 0.31616F);

    private static final WhitePoint ILLUMINANT_D50 = new WhitePoint(0.34567F, 0.3585F);

    private static final WhitePoint ILLUMINANT_D55 = new WhitePoint(0.33242F, 0.34743F);

    private static final WhitePoint ILLUMINANT_D60 = new WhitePoint(0.32168F, 0.33767F);

    private static final WhitePoint ILLUMINANT_D65 = new WhitePoint(0.31271F, 0.32902F);

    private static final WhitePoint ILLUMINANT_D75 = new WhitePoint(0.29902F, 0.31485F);

    private static final WhitePoint ILLUMINANT_E = new WhitePoint(0.33333F, 0.33333F);

    /**
     * Agrees with WhitePoint.toXyz for D50 up to rounding: 0.34567 / 0.3585 ≈ 0.9642 and (1 −
     * 0.34567 − 0.3585) / 0.3585 ≈ 0.8252. getD50Xyz returns this one array, so a caller's writes
     * reach every later caller.
     */
    private static final float[] D50_XYZ = new float[]{0.964212F, 1.0F, 0.825188F};

    private WhitePoints() {}

    public final WhitePoint getIlluminantC() {
        return ILLUMINANT_C;
    }

    public final WhitePoint getIlluminantD50() {
        return ILLUMINANT_D50;
    }

    public final WhitePoint getIlluminantD60() {
        return ILLUMINANT_D60;
    }

    public final WhitePoint getIlluminantD65() {
        return ILLUMINANT_D65;
    }

    public final float[] getD50Xyz() {
        return D50_XYZ;
    }
}
