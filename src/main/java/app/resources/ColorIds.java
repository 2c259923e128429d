/*
 * Holds color resource ids as public non-final static ints. Some are fixed literals, and the rest
 * are copied from the app's R color entries when the class initializes. Because nothing here is
 * final, any code can reassign a field, and every later reader then sees the new id.
 */
package app.resources;

public abstract class ColorIds {
    /**
     * Literal ids do not follow R, so they stay correct only while the resource table keeps the
     * same numbering.
     */
    public static int loweri = 2131100498;
    public static int lowerh = 2131100497;
    public static int lowerg = 2131100496;
    public static int lowerf = 2131100495;
    public static int lowere = 2131100406;
    public static int lowerd = 2131099719;
    public static int lowerc = 2131099695;
    public static int lowerb = 2131099684;
    public static int lowera = 2131099682;
    public static int lowerl = 2131100516;
    public static int lowerm = 2131100541;
    public static int lowerk = 2131100501;
    public static int lowerj = 2131100500;
    public static int lowern = 2131100545;

    /**
     * Each value is copied once, at class initialization, and later changes to these fields do not
     * alter R.
     */
    public static int blurOverlay = nl.obleria.npo.R.color.blurOverlay;
    public static int defaultSnackbarTint = nl.obleria.npo.R.color.defaultSnackbarTint;
    public static int errorColor = nl.obleria.npo.R.color.errorColor;
    public static int idleBackgroundColor = nl.obleria.npo.R.color.idleBackgroundColor;
    public static int paletteColor = nl.obleria.npo.R.color.paletteColor;
    public static int pieProgressBackground = nl.obleria.npo.R.color.pieProgressBackground;
    public static int placeholderBackgroundBig = nl.obleria.npo.R.color.placeholderBackgroundBig;
    public static int placeholderBackgroundDefault = nl.obleria.npo.R.color.placeholderBackgroundDefault;
    public static int placeholderIconBig = nl.obleria.npo.R.color.placeholderIconBig;
    public static int placeholderIconDefault = nl.obleria.npo.R.color.placeholderIconDefault;
    public static int sleep_timer_option_selected_background = nl.obleria.npo.R.color.sleep_timer_option_selected_background;
    public static int snackbarAction = nl.obleria.npo.R.color.snackbarAction;
    public static int unselectedStroke = nl.obleria.npo.R.color.unselectedStroke;
}
