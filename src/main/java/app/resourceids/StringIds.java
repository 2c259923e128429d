/*
 * Holds a string resource id in a mutable public static int.
 */
package app.resourceids;

public abstract class StringIds {
    public static int appNameStringId = 2132083046;
}
