package resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class AttrIds {
    public static int statusColor = nl.obleria.npo.R.attr.statusColor;
}
