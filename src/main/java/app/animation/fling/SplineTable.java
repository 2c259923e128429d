/*
 * Fills two lookup tables of cubic curves at evenly spaced targets t = entry / entries, using
 * bisection. The first table stores the second curve's value at the point where the first curve
 * equals t. The second table stores the reverse mapping. buildSplineTables is the public entry and
 * only delegates.
 */
package app.animation.fling;

public abstract class SplineTable {
    /**
     * Both arrays need at least entries + 1 slots, since the last index written is entries itself.
     */
    public static final void buildSplineTables(
            float[] splineValues,
            float[] splineDerivatives,
            int entries) {
        fillSplineTables(splineValues, splineDerivatives, entries);
    }

    private static final void fillSplineTables(
            float[] splineValues,
            float[] splineDerivatives,
            int entries) {
        // The lower search bounds carry over from one entry to the next
        float start = 0.0f;
        float start2 = 0.0f;

        for (int entry = 0; entry < entries; ++entry) {
            float index = (float) entry / (float) entries;
            float end = 1.0f;

            float guess;
            float oneMinusGuess;
            float tx;
            float txm3;
            float value;
            while (true) {
                // For entry 25 of 100 (target 0.25), the first guess of 0.5 gives a value of
                // 0.321875, which is above the target, so end drops to 0.5.
                guess = (end - start) / 2.0f + start;
                oneMinusGuess = 1.0f - guess;
                tx = guess * 3.0f * oneMinusGuess;
                txm3 = guess * guess * guess;
                float x = oneMinusGuess * 0.175f + guess * 0.35000002f;
                value = x * tx + txm3;
                // The search stops only once the value is within 1e-5 of the target, so each
                // stored entry carries an error of that size.
                if (Math.abs(value - index) < 1.0E-5) {
                    break;
                }

                if (value > index) {
                    end = guess;
                } else {
                    start = guess;
                }
            }

            splineValues[entry] = tx * (oneMinusGuess * 0.5f + guess) + txm3;
            end = 1.0f;

            float guess2;
            float oneMinusGuess2;
            float ty;
            float tym3;
            float value2;
            while (true) {
                guess2 = (end - start2) / 2.0f + start2;
                oneMinusGuess2 = 1.0f - guess2;
                ty = guess2 * 3.0f * oneMinusGuess2;
                tym3 = guess2 * guess2 * guess2;
                float y = oneMinusGuess2 * 0.5f + guess2;
                value2 = ty * y + tym3;
                if (Math.abs(value2 - index) < 1.0E-5) {
                    break;
                }

                if (value2 > index) {
                    end = guess2;
                } else {
                    start2 = guess2;
                }
            }

            splineDerivatives[entry] = ty * (oneMinusGuess2 * 0.175f + guess2 * 0.35000002f) + tym3;
        }

        // Pins both tables to exactly 1 at t = 1, which the loop never reaches because entry stays
        // below entries. When entries is 0, only these two writes happen.
        splineDerivatives[entries] = 1.0f;
        splineValues[entries] = 1.0f;
    }
}
