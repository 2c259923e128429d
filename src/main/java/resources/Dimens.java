package resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class Dimens {
    public static int buttonCornerRadius = nl.obleria.npo.R.dimen.buttonCornerRadius;
    public static int topPadding = nl.obleria.npo.R.dimen.topPadding;
}
