package app.resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class MenuIds {
    public static int broadcastDetailMenu = nl.obleria.npo.R.menu.broadcast_detail_menu;
}
