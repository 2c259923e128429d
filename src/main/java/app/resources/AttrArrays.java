/*
 * Holds styleable data as mutable public statics: hard-coded int literals and arrays, plus aliases
 * read from the app's R class for the PieProgressView and ReadMoreTextView styleables. Because
 * none of these fields is final, none is a compile-time constant, so none can appear as a switch
 * case label.
 */
package app.resources;

public abstract class AttrArrays {
    public static int lowerf = 0;
    public static int lowerk = 1;
    public static int lowerh = 2;
    public static int lowerg = 1;
    public static int lowerc = 2;
    public static int lowerb = 1;
    public static int lowerl = 2;
    /**
     * Never assigned, so it keeps the default value 0.
     */
    public static int lowerj;
    public static int[] lowerd = {2130969400, 2130969401, 2130969402, 2130969655, 2130969658, 2130969729, 2130969741, 2130969974, 2130969985};
    public static int[] lowere = {2130969145, 2130969624, 2130969845};
    public static int[] lowera = {2130968734, 2130968735, 2130968736, 2130968737};
    public static int[] loweri = {2130969703, 2130969704, 2130969705};

    /**
     * Assigns the same array object R holds, not a copy. The int fields that follow are indexes
     * into that array, as Android styleable indexes are.
     */
    public static int[] pieProgressView = nl.obleria.npo.R.styleable.PieProgressView;
    public static int pieProgressViewColor = nl.obleria.npo.R.styleable.PieProgressView_pieColor;
    public static int pieProgressViewDiameter = nl.obleria.npo.R.styleable.PieProgressView_pieDiameter;
    public static int pieProgressViewStrokeWidth = nl.obleria.npo.R.styleable.PieProgressView_pieStrokeWidth;
    public static int[] readMoreTextView = nl.obleria.npo.R.styleable.ReadMoreTextView;
    public static int readMoreTextViewColor = nl.obleria.npo.R.styleable.ReadMoreTextView_readMoreColor;
    public static int readMoreTextViewMaxLines = nl.obleria.npo.R.styleable.ReadMoreTextView_readMoreMaxLines;
    public static int readMoreTextViewText = nl.obleria.npo.R.styleable.ReadMoreTextView_readMoreText;
}
