/*
 * Exposes four fixed literal resource IDs plus two font IDs copied from the generated R.font class
 * at initialization.
 */
package app.resources;

public abstract class MiscResIds {
  public static int resIdA = 0x7f090000;
  public static int resIdB = 0x7f090001;
  public static int resIdC = 0x7f090002;
  public static int resIdD = 0x7f090003;

  public static int fontBold = nl.obleria.npo.R.font.font_bold;
  public static int fontRegular = nl.obleria.npo.R.font.font_regular;
}
