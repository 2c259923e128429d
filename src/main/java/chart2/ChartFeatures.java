/*
 * Feature switch for charts. isEnabled always returns true.
 */
package chart2;

public abstract class ChartFeatures {

    public static boolean isEnabled() {
        return true;
    }

}
