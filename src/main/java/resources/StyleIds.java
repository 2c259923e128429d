package resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class StyleIds {
    public static int bottomSheetDialogTheme = nl.obleria.npo.R.style.bottomSheetDialogTheme;
}
