package app.res;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class AppAttrs {
    public static int configFlagInactiveColor = nl.obleria.npo.R.attr.configFlagInactiveColor;
}
