package app.resources;

/**
 * Each value is an Android resource ID of the form 0xPPTTEEEE: package 0x7f, type 0x07, then the
 * entry index. Fields are not final, so callers read them at runtime rather than inlining them.
 */
public abstract class DimenResIds {
  public static int dimenIdA = 0x7f07005c;
  public static int dimenIdB = 0x7f07005d;
  public static int dimenIdC = 0x7f070097;
  public static int dimenIdD = 0x7f070099;
  public static int dimenIdE = 0x7f0700a0;
  public static int dimenIdF = 0x7f0700f5;
  public static int dimenIdG = 0x7f07029c;
  public static int dimenIdH = 0x7f0702c8;
  public static int dimenIdI = 0x7f0702cf;
  public static int dimenIdJ = 0x7f0702d0;
  public static int dimenIdK = 0x7f0703a5;
  public static int dimenIdL = 0x7f0703ac;
  public static int dimenIdM = 0x7f0703bd;
  public static int dimenIdN = 0x7f0703be;
  public static int dimenIdO = 0x7f0703c8;
  public static int dimenIdP = 0x7f0703ce;
  public static int dimenIdQ = 0x7f0703d0;
  public static int dimenIdR = 0x7f0703d3;
  public static int dimenIdS = 0x7f0703db;
  public static int dimenIdT = 0x7f0703dc;
  public static int dimenIdU = 0x7f0703dd;
  public static int dimenIdV = 0x7f0703e4;

}
