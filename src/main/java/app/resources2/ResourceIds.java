/*
 * Holds two mutable static int resource ids that any caller may reassign.
 */
package app.resources2;

public abstract class ResourceIds {
    public static int idPrimary = 2131362455;
    public static int idSecondary = 2131362814;
}
