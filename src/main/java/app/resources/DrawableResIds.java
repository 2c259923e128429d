package app.resources;

/**
 * Every ID here shares package 0x7f and type 0x08. For example, 0x7f08014f has entry index 0x014f.
 * Fields are not final, so callers read the current value at runtime instead of a copy fixed at
 * compile time.
 */
public abstract class DrawableResIds {
  public static int drawableIdA = 0x7f0801af;
  public static int drawableIdB = 0x7f0801b1;
  public static int drawableIdC = 0x7f0801b4;
  public static int drawableIdD = 0x7f0801c0;
  public static int drawableIdE = 0x7f080246;
  public static int drawableIdF = 0x7f080247;
  public static int drawableIdG = 0x7f08024a;
  public static int drawableIdH = 0x7f08024b;
  public static int drawableIdI = 0x7f080251;
  public static int drawableIdJ = 0x7f080252;
  public static int drawableIdK = 0x7f080253;
  public static int drawableIdL = 0x7f080255;
  public static int drawableIdM = 0x7f080256;
  public static int drawableIdN = 0x7f080258;
  public static int drawableIdO = 0x7f08025d;
  public static int drawableIdP = 0x7f08025f;
  public static int drawableIdQ = 0x7f080260;
  public static int drawableIdR = 0x7f080261;
  public static int drawableIdS = 0x7f080262;
  public static int drawableIdT = 0x7f080264;
  public static int drawableIdU = 0x7f080265;
  public static int drawableIdV = 0x7f080266;
  public static int drawableIdW = 0x7f080267;
  public static int drawableIdX = 0x7f08026a;
  public static int drawableIdY = 0x7f08026b;
  public static int drawableIdZ = 0x7f080271;


  /**
   * This group is not ordered by value, so position carries no meaning. Its IDs fall outside the
   * A–Z range above: 0x7f08014f–0x7f08018a lies below it and 0x7f080272–0x7f080300 above it. No
   * value in the class repeats, so each name maps to a distinct drawable.
   */
  public static int drawableIdSmallQ0 = 0x7f0802fe;
  public static int drawableIdSmallR0 = 0x7f0802ff;
  public static int drawableIdSmallS0 = 0x7f080300;
  public static int drawableIdSmallI0 = 0x7f080289;
  public static int drawableIdSmallH0 = 0x7f08027d;
  public static int drawableIdSmallG0 = 0x7f08027c;
  public static int drawableIdSmallY  = 0x7f080189;
  public static int drawableIdSmallX  = 0x7f080188;
  public static int drawableIdSmallL  = 0x7f08016e;
  public static int drawableIdSmallD  = 0x7f080152;
  public static int drawableIdSmallA  = 0x7f08014f;
  public static int drawableIdSmallK0 = 0x7f08028c;
  public static int drawableIdSmallJ0 = 0x7f08028b;
  public static int drawableIdSmallU  = 0x7f080184;
  public static int drawableIdSmallV  = 0x7f080185;
  public static int drawableIdSmallN  = 0x7f080176;
  public static int drawableIdSmallE0 = 0x7f08027a;
  public static int drawableIdSmallF0 = 0x7f08027b;
  public static int drawableIdSmallJ  = 0x7f08015e;
  public static int drawableIdSmallT  = 0x7f080180;
  public static int drawableIdSmallZ  = 0x7f08018a;
  public static int drawableIdSmallC  = 0x7f080151;
  public static int drawableIdSmallG  = 0x7f080157;
  public static int drawableIdSmallO  = 0x7f080177;
  public static int drawableIdSmallQ  = 0x7f08017c;
  public static int drawableIdSmallW  = 0x7f080186;
  public static int drawableIdSmallM  = 0x7f08016f;
  public static int drawableIdSmallP  = 0x7f08017a;
  public static int drawableIdSmallS  = 0x7f08017f;
  public static int drawableIdSmallE  = 0x7f080153;
  public static int drawableIdSmallI  = 0x7f08015d;
  public static int drawableIdSmallH  = 0x7f080158;
  public static int drawableIdSmallB  = 0x7f080150;
  public static int drawableIdSmallF  = 0x7f080154;
  public static int drawableIdSmallK  = 0x7f08015f;
  public static int drawableIdSmallR  = 0x7f08017d;
  public static int drawableIdSmallA0 = 0x7f080272;
  public static int drawableIdSmallB0 = 0x7f080273;
  public static int drawableIdSmallC0 = 0x7f080274;
  public static int drawableIdSmallD0 = 0x7f080276;
  public static int drawableIdSmallL0 = 0x7f0802e9;
  public static int drawableIdSmallM0 = 0x7f0802f9;
  public static int drawableIdSmallN0 = 0x7f0802fb;
  public static int drawableIdSmallO0 = 0x7f0802fc;
  public static int drawableIdSmallP0 = 0x7f0802fd;
}
