/*
 * Reports whether an int is strictly above zero, so 0 and negatives give false.
 */
package app.mapper;

public final class PositiveIntChecker {
    public Boolean isPositive(int value) {
        return value > 0;
    }
}
