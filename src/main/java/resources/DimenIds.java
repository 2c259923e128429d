package resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class DimenIds {
    public static int gridSpacing = nl.obleria.npo.R.dimen.gridSpacing;
}
