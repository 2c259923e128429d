/*
 * Gathers resource ids used for drawing, all as mutable public static ints: fixed literal ids,
 * theme attribute ids from R.attr and drawable ids from R.drawable. Despite the class name, only
 * the last group refers to drawable resources. The attribute group must be resolved through a
 * theme to yield a color or drawable.
 */
package app.resources;

public abstract class DrawableIds {
    /**
     * Literal ids held as plain numbers; unlike the R aliases, they stay fixed when resources are
     * rebuilt.
     */
    public static int lowerK = 2130970025;
    public static int lowerJ = 2130970020;
    public static int lowerI = 2130969951;
    public static int lowerH = 2130969947;
    public static int lowerG = 2130969693;
    public static int lowerF = 2130969429;
    public static int lowerE = 2130969291;
    public static int lowerD = 2130969080;
    public static int lowerC = 2130968963;
    public static int lowerB = 2130968962;
    public static int lowera = 2130968930;

    /**
     * Theme attribute ids. cardColor, colorCard and defaultCardColor are three separate
     * attributes, and secondaryText and secondaryTextColor are two more.
     */
    public static int cardColor = nl.obleria.npo.R.attr.cardColor;
    public static int colorCard = nl.obleria.npo.R.attr.colorCard;
    public static int counterTimeColor = nl.obleria.npo.R.attr.counterTimeColor;
    public static int default_background = nl.obleria.npo.R.attr.default_background;
    public static int defaultCardColor = nl.obleria.npo.R.attr.defaultCardColor;
    public static int drag_background = nl.obleria.npo.R.attr.drag_background;
    public static int f = nl.obleria.npo.R.attr.f;
    public static int flagTint = nl.obleria.npo.R.attr.flagTint;
    public static int g = nl.obleria.npo.R.attr.g;
    public static int highlightColor = nl.obleria.npo.R.attr.highlightColor;
    public static int neutralColor = nl.obleria.npo.R.attr.neutralColor;
    public static int queueItemBackground = nl.obleria.npo.R.attr.queueItemBackground;
    public static int queueItemDraggingBackground = nl.obleria.npo.R.attr.queueItemDraggingBackground;
    public static int secondaryText = nl.obleria.npo.R.attr.secondaryText;
    public static int secondaryTextColor = nl.obleria.npo.R.attr.secondaryTextColor;
    public static int slideToCancelColor = nl.obleria.npo.R.attr.slideToCancelColor;
    public static int statusColor = nl.obleria.npo.R.attr.statusColor;
    public static int tooltipBackgroundColor = nl.obleria.npo.R.attr.tooltipBackgroundColor;
    public static int tooltipTextColor = nl.obleria.npo.R.attr.tooltipTextColor;
    public static int unselectedTextColor = nl.obleria.npo.R.attr.unselectedTextColor;

    /**
     * Drawable resource ids, read directly from R.drawable.
     */
    public static int addToQueueIcon = nl.obleria.npo.R.drawable.add_to_queue_icon;
    public static int downloadIcon = nl.obleria.npo.R.drawable.download_icon;
    public static int downloadingIcon = nl.obleria.npo.R.drawable.downloading_icon;
    public static int neverPlayedIcon = nl.obleria.npo.R.drawable.never_played_icon;
    public static int queuedIcon = nl.obleria.npo.R.drawable.queued_icon;
}
