package app.resources;

/**
 * Declared out of name order. That is harmless, because the static initializers have no
 * dependencies on each other and may be reordered freely.
 */
public abstract class ColorIds {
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
}
