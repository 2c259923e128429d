/*
 * Gives true only for ints above zero, boxed as a Boolean.
 */
package app.mapper;

public final class PositiveIntCheckerAlt {
    public Boolean isPositive(int value) {
        return value > 0;
    }
}
