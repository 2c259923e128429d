package resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class StringResIds {
    public static int errorOpeningLink = nl.obleria.npo.R.string.errorOpeningLink;
}
