package res;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class LayoutIds {
    public static int fragment_classical_playlists = nl.obleria.npo.R.layout.fragment_classical_playlists;
}
