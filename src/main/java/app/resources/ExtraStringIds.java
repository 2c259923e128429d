/*
 * Holds string and style resource ids as mutable statics: six fixed literals and three values
 * copied from R.
 */
package app.resources;

public abstract class ExtraStringIds {
    public static int lowerf = 2132084013;
    public static int lowere = 2132083117;
    public static int lowerd = 2132083114;
    public static int lowerc = 2132083044;
    public static int lowerb = 2132083042;
    public static int lowera = 2132082757;

    public static int datePickerTitle = nl.obleria.npo.R.string.datePickerTitle;
    /**
     * These are style ids, not strings, despite the class name.
     */
    public static int MyBottomSheetDialogTheme = nl.obleria.npo.R.style.MyBottomSheetDialogTheme;
    public static int optionTextAppearance = nl.obleria.npo.R.style.optionTextAppearance;
}
