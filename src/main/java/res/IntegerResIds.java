package res;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class IntegerResIds {
    public static int grid_columns = nl.obleria.npo.R.integer.grid_columns;
    public static int podcastSpanCount = nl.obleria.npo.R.integer.podcastSpanCount;
}
