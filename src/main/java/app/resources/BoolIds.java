package app.resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class BoolIds {
    public static int configFlagOne = nl.obleria.npo.R.bool.configFlagOne;
    public static int configFlagTwo = nl.obleria.npo.R.bool.configFlagTwo;
}
