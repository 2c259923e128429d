package theme;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class ThemeAttrs {
    public static int activeColor = nl.obleria.npo.R.attr.activeColor;
    public static int highlightColor = nl.obleria.npo.R.attr.highlightColor;
    public static int iconColor = nl.obleria.npo.R.attr.iconColor;
    public static int notificationColor = nl.obleria.npo.R.attr.notificationColor;
}
