/*
 * Keeps attribute and animation resource ids in public non-final statics: seven fixed literals,
 * plus aliases copied from R when the class initializes.
 */
package app.resources;

public abstract class AttrIds {
    public static int lowerg = 2130772039;
    public static int lowerf = 2130772038;
    public static int lowere = 2130772037;
    public static int lowerd = 2130772036;
    public static int lowerc = 2130772035;
    public static int lowerb = 2130772014;
    public static int lowera = 2130772013;

    /**
     * Theme attribute ids, which are resolved against a theme rather than read directly.
     */
    public static int idleTrackColor = nl.obleria.npo.R.attr.idleTrackColor;
    public static int playingTrackColor = nl.obleria.npo.R.attr.playingTrackColor;

    /**
     * Animation resource ids, not attributes, although they share this class.
     */
    public static int fadeIn = nl.obleria.npo.R.anim.fade_in;
    public static int fadeOut = nl.obleria.npo.R.anim.fade_out;
    public static int noAnim = nl.obleria.npo.R.anim.no_anim;
    public static int slideInLeft = nl.obleria.npo.R.anim.slide_in_left;
    public static int slideInRight = nl.obleria.npo.R.anim.slide_in_right;
    public static int slideOutLeft = nl.obleria.npo.R.anim.slide_out_left;
    public static int slideOutRight = nl.obleria.npo.R.anim.slide_out_right;
}
