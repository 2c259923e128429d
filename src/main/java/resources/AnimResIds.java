package resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class AnimResIds {
    public static int enter = nl.obleria.npo.R.anim.enter;
    public static int exit = nl.obleria.npo.R.anim.exit;
}
