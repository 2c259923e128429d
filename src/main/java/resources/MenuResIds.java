package resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class MenuResIds {
    public static int browser = nl.obleria.npo.R.menu.browser;
}
