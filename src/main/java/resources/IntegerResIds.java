package resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class IntegerResIds {
    public static int max_main_player_buttons = nl.obleria.npo.R.integer.max_main_player_buttons;
    public static int previous_restart_seconds = nl.obleria.npo.R.integer.previous_restart_seconds;
}
