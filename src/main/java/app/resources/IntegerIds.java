package app.resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class IntegerIds {
    public static int news_grid_columns = nl.obleria.npo.R.integer.news_grid_columns;
    public static int news_grid_columns_tablet = nl.obleria.npo.R.integer.news_grid_columns_tablet;
}
