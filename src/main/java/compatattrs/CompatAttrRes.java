package compatattrs;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class CompatAttrRes {
    public static int activeColor = nl.obleria.npo.R.attr.activeColor;
}
