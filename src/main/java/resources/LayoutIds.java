/*
 * Holds eleven layout ids read from the app's R.layout fields when the class is first loaded; a
 * field keeps that value unless code assigns a new one to it.
 */
package resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class LayoutIds {
    public static int bottomSheetDownloadInfo = nl.obleria.npo.R.layout.bottom_sheet_download_info;
    public static int bottomSheetMessagingAddOptions = nl.obleria.npo.R.layout.bottom_sheet_messaging_add_options;
    public static int bottomSheetMessengerHouseRules = nl.obleria.npo.R.layout.bottom_sheet_messenger_house_rules;
    public static int confirmDeleteSheet = nl.obleria.npo.R.layout.confirm_delete_sheet;
    /**
     * This field and three others keep the resource's snake_case name, while the rest use
     * camelCase.
     */
    public static int fragment_favorite_list = nl.obleria.npo.R.layout.fragment_favorite_list;
    public static int fragment_news_article = nl.obleria.npo.R.layout.fragment_news_article;
    public static int fragmentGuide = nl.obleria.npo.R.layout.fragment_guide;
    public static int fragmentOtherChannels = nl.obleria.npo.R.layout.fragment_other_channels;
    public static int item_button_card = nl.obleria.npo.R.layout.item_button_card;
    public static int item_image = nl.obleria.npo.R.layout.item_image;
    public static int themeChannelsFragment = nl.obleria.npo.R.layout.theme_channels_fragment;
}
