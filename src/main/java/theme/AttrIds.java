package theme;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class AttrIds {
    public static int selectedStroke = nl.obleria.npo.R.attr.selectedStroke;
}
