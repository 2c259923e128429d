package app.resources;

/**
 * Non-final and public, so callers read the current value, which can be reassigned.
 */
public abstract class LayoutIds {
    public static int lowera = 2130903046;

    public static int bottom_sheet_radio_track = nl.obleria.npo.R.layout.bottom_sheet_radio_track;
    public static int dialog_favorite_item_options = nl.obleria.npo.R.layout.dialog_favorite_item_options;
    public static int fragment_download_list = nl.obleria.npo.R.layout.fragment_download_list;
    public static int fragment_favorite_list = nl.obleria.npo.R.layout.fragment_favorite_list;
    public static int fragment_news = nl.obleria.npo.R.layout.fragment_news;
    public static int fragment_sleeptimer = nl.obleria.npo.R.layout.fragment_sleeptimer;
    public static int fragmentPlayerProgramInfo = nl.obleria.npo.R.layout.fragment_player_program_info;
}
