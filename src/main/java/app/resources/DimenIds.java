/*
 * Two fixed dimension resource id literals, held as mutable public statics.
 */
package app.resources;

public abstract class DimenIds {
    public static int lowerB = 2131034118;
    public static int lowerA = 2131034117;
}
