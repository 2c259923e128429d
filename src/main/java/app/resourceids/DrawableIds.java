/*
 * Holds a drawable resource id in a mutable public static int.
 */
package app.resourceids;

public abstract class DrawableIds {
    public static int mainDrawableId = 2130968766;
}
