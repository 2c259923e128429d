/*
 * Holds Android dimension resource IDs as static int fields that code can pass to resource
 * lookups. The first group stores fixed literal IDs, except one field read from the generated
 * R.dimen class. The second group copies each ID from R.dimen when the class is initialized. There
 * are no methods or instance state, so callers only read the fields.
 */
package app.resources;

/**
 * Being abstract, the class is never instantiated directly. The fields are public, static and not
 * final, so any code can reassign them. Because they are not compile-time constants, they cannot
 * serve as switch case labels or annotation arguments.
 */
public abstract class DimenResIds {
  /**
   * These literal IDs are listed in ascending order and are not read from R, so they change only
   * when edited here.
   */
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
  /**
   * Unlike its neighbours, this value is read from R.dimen at class initialization, so it follows
   * the regenerated resource table.
   */
  public static int margin_s = nl.obleria.npo.R.dimen.margin_s;
  public static int dimenIdT = 0x7f0703dc;
  public static int dimenIdU = 0x7f0703dd;
  public static int dimenIdV = 0x7f0703e4;

  /**
   * Each field from here on mirrors the R.dimen entry of the same or similar name, so callers can
   * reach that dimension through this class.
   */
  public static int buttonTextPadding = nl.obleria.npo.R.dimen.buttonTextPadding;
  public static int cardStrokeWidth = nl.obleria.npo.R.dimen.cardStrokeWidth;
  public static int dimenSize = nl.obleria.npo.R.dimen.dimenSize;
  public static int grid_spacing = nl.obleria.npo.R.dimen.grid_spacing;
  public static int headlineBottomMargin = nl.obleria.npo.R.dimen.headlineBottomMargin;
  public static int margin_default = nl.obleria.npo.R.dimen.margin_default;
  public static int margin_with_mini_player = nl.obleria.npo.R.dimen.margin_with_mini_player;
  public static int optionSpacing = nl.obleria.npo.R.dimen.optionSpacing;
  public static int pieProgressCornerRadius = nl.obleria.npo.R.dimen.pieProgressCornerRadius;
  public static int placeholderIconSizeBig = nl.obleria.npo.R.dimen.placeholderIconSizeBig;
  public static int placeholderIconSizeDefault = nl.obleria.npo.R.dimen.placeholderIconSizeDefault;
  public static int podcastItemSpacing = nl.obleria.npo.R.dimen.podcastItemSpacing;
  public static int refresh_indicator_end = nl.obleria.npo.R.dimen.refresh_indicator_end;
  public static int refresh_indicator_start = nl.obleria.npo.R.dimen.refresh_indicator_start;
  public static int refreshEndOffset = nl.obleria.npo.R.dimen.refreshEndOffset;
  public static int refreshSpinnerEnd = nl.obleria.npo.R.dimen.refreshSpinnerEnd;
  public static int refreshSpinnerStart = nl.obleria.npo.R.dimen.refreshSpinnerStart;
  public static int refreshStartOffset = nl.obleria.npo.R.dimen.refreshStartOffset;
  public static int sleep_timer_button_corner_radius = nl.obleria.npo.R.dimen.sleep_timer_button_corner_radius;
  public static int sleep_timer_content_top_padding = nl.obleria.npo.R.dimen.sleep_timer_content_top_padding;
  public static int sleep_timer_horizontal_padding = nl.obleria.npo.R.dimen.sleep_timer_horizontal_padding;
  public static int sleep_timer_item_spacing = nl.obleria.npo.R.dimen.sleep_timer_item_spacing;
  public static int sleep_timer_separator_bottom_padding = nl.obleria.npo.R.dimen.sleep_timer_separator_bottom_padding;
  public static int snackbarIconPadding = nl.obleria.npo.R.dimen.snackbarIconPadding;
  public static int snackbarIconSize = nl.obleria.npo.R.dimen.snackbarIconSize;
  public static int tooltipPadding = nl.obleria.npo.R.dimen.tooltipPadding;
}
