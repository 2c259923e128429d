package resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class ViewResIds {
    public static int actionOpenInBrowser = nl.obleria.npo.R.id.actionOpenInBrowser;
    public static int actionShare = nl.obleria.npo.R.id.actionShare;
}
