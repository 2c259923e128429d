package app.theme;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class ColorRes {
    public static int liveCard = nl.obleria.npo.R.attr.liveCard;
}
