package app.resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class PluralIds {
    public static int composer = nl.obleria.npo.R.plurals.composer;
    public static int conductor = nl.obleria.npo.R.plurals.conductor;
    public static int orchestra = nl.obleria.npo.R.plurals.orchestra;
    public static int performer = nl.obleria.npo.R.plurals.performer;
}
