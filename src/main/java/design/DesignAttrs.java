package design;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class DesignAttrs {
    public static int inactiveColor = nl.obleria.npo.R.attr.inactiveColor;
}
