package app.resources;

/**
 * Non-final public statics. Declaration order carries no meaning, since no initializer refers to
 * another field.
 */
public abstract class DrawableIds {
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
}
