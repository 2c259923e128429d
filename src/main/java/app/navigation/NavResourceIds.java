/*
 * Holds one mutable static int resource id that any caller may reassign.
 */
package app.navigation;

public abstract class NavResourceIds {
    public static int idTarget = 2131362655;
}
