/*
 * Collects layout resource ids, plus one integer resource id, as public non-final static ints. A
 * few are fixed literals. The rest are copied from the app's R class when this class initializes,
 * so they follow whatever ids R assigns. Several field names differ from their resource names:
 * cardItem points at card_item_row, while card_item points at card_item. Check the right-hand side
 * before reusing a field. Because none of these fields is final, none can serve as a switch case
 * label.
 */
package app.resources;

public abstract class LayoutIds {
    /**
     * A lone fixed literal with no R alias, so its value does not change if resources are
     * regenerated.
     */
    public static int lowera = 2130903046;

    /**
     * Field names in this group match their resource names, except fragmentPlayerProgramInfo,
     * which camel-cases fragment_player_program_info.
     */
    public static int bottom_sheet_radio_track = nl.obleria.npo.R.layout.bottom_sheet_radio_track;
    public static int dialog_favorite_item_options = nl.obleria.npo.R.layout.dialog_favorite_item_options;
    public static int fragment_download_list = nl.obleria.npo.R.layout.fragment_download_list;
    public static int fragment_favorite_list = nl.obleria.npo.R.layout.fragment_favorite_list;
    public static int fragment_news = nl.obleria.npo.R.layout.fragment_news;
    /**
     * This is fragment_sleeptimer, a separate id from fragment_sleeptimer_bottomsheet further
     * down.
     */
    public static int fragment_sleeptimer = nl.obleria.npo.R.layout.fragment_sleeptimer;
    public static int fragmentPlayerProgramInfo = nl.obleria.npo.R.layout.fragment_player_program_info;

	/**
	 * These have no R alias; each holds its id as a literal, so it stays fixed even if rebuilt
	 * resources are numbered differently.
	 */
	public static int layout7f0b0003 =2131427331;
	public static int layout7f0b0004 =2131427332;
	public static int layout7f0b000d =2131427341;
	public static int layout7f0b003a =2131427386;
	public static int layout7f0b0055 =2131427413;
	public static int layout7f0b0057 =2131427415;
	public static int layout7f0b005a =2131427418;
	public static int layout7f0b005b =2131427419;
	public static int layout7f0b005c =2131427420;
	public static int layout7f0b005d =2131427421;
	public static int layout7f0b005e =2131427422;

	/**
	 * An integer resource id, not a layout; its value must be read as an integer resource, for
	 * example with Resources.getInteger.
	 */
	public static int snackbarDuration = nl.obleria.npo.R.integer.snackbarDuration;

    /**
     * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
     * other holders.
     */
    public static int answerLayout = nl.obleria.npo.R.layout.answer_layout;
    public static int articleItem = nl.obleria.npo.R.layout.article_item;
    public static int avatarItem = nl.obleria.npo.R.layout.avatar_item;
    /**
     * Keeps the snake-case resource name while its neighbours use camelCase; both styles occur
     * here, so search by resource name rather than field name.
     */
    public static int bottom_sheet_messaging_profile = nl.obleria.npo.R.layout.bottom_sheet_messaging_profile;
    public static int bottomNavScreen = nl.obleria.npo.R.layout.bottom_nav_screen;
    public static int bottomSheetClassicalPerformanceInfo = nl.obleria.npo.R.layout.bottom_sheet_classical_performance_info;
    public static int bottomSheetEpisodeInfo = nl.obleria.npo.R.layout.bottom_sheet_episode_info;
    public static int bottomSheetMessengerReactions = nl.obleria.npo.R.layout.bottom_sheet_messenger_reactions;
    public static int buttonGuideline = nl.obleria.npo.R.layout.button_guideline;
    public static int buttonItem = nl.obleria.npo.R.layout.button_item;
    public static int cameraScreen = nl.obleria.npo.R.layout.camera_screen;
    public static int card_action = nl.obleria.npo.R.layout.card_action;
    /**
     * card_item and card_item6 map to layouts of the same name, whereas cardItem below maps to
     * card_item_row, not card_item.
     */
    public static int card_item = nl.obleria.npo.R.layout.card_item;
    public static int card_item6 = nl.obleria.npo.R.layout.card_item6;
    public static int card_text = nl.obleria.npo.R.layout.card_text;
    public static int cardItem = nl.obleria.npo.R.layout.card_item_row;
    /**
     * The camel-case variants run cardItem2, cardItem4, cardItem5 and cardItem7, with no 3 or 6;
     * card_item6 sits above in snake case.
     */
    public static int cardItem2 = nl.obleria.npo.R.layout.card_item2;
    public static int cardItem4 = nl.obleria.npo.R.layout.card_item4;
    public static int cardItem5 = nl.obleria.npo.R.layout.card_item5;
    public static int cardItem7 = nl.obleria.npo.R.layout.card_item7;
    public static int cardSummary = nl.obleria.npo.R.layout.card_summary;
    public static int classical_concerts_filter_fragment = nl.obleria.npo.R.layout.classical_concerts_filter_fragment;
    public static int composeContainer = nl.obleria.npo.R.layout.compose_container;
    public static int contactItem = nl.obleria.npo.R.layout.contact_item;
    public static int coordinatorScreen = nl.obleria.npo.R.layout.coordinator_screen;
    public static int detailPage = nl.obleria.npo.R.layout.detail_page;
    public static int fragment_more = nl.obleria.npo.R.layout.fragment_more;
    /**
     * A separate layout from fragment_sleeptimer above; the two have distinct ids.
     */
    public static int fragment_sleeptimer_bottomsheet = nl.obleria.npo.R.layout.fragment_sleeptimer_bottomsheet;
    public static int fragmentBroadcastDetail = nl.obleria.npo.R.layout.fragment_broadcast_detail;
    /**
     * fragmentPlayerQueue and fragmentQueue, near the end, name two different layouts:
     * fragment_player_queue and fragment_queue.
     */
    public static int fragmentPlayerQueue = nl.obleria.npo.R.layout.fragment_player_queue;
    public static int fragmentPrograms = nl.obleria.npo.R.layout.fragment_programs;
    public static int fragmentSettingsOptions = nl.obleria.npo.R.layout.fragment_settings_options;
    public static int guidelineImage = nl.obleria.npo.R.layout.guideline_image;
    public static int image_caption = nl.obleria.npo.R.layout.image_caption;
    public static int image_text_item = nl.obleria.npo.R.layout.image_text_item;
    public static int imageCard = nl.obleria.npo.R.layout.image_card;
    public static int imageItem = nl.obleria.npo.R.layout.image_item;
    public static int info_row = nl.obleria.npo.R.layout.info_row;
    public static int item_frame_layout = nl.obleria.npo.R.layout.item_frame_layout;
    public static int item_guideline_card = nl.obleria.npo.R.layout.item_guideline_card;
    public static int item_linear_text = nl.obleria.npo.R.layout.item_linear_text;
    public static int item_profile_card = nl.obleria.npo.R.layout.item_profile_card;
    public static int item_shapeable_guideline = nl.obleria.npo.R.layout.item_shapeable_guideline;
    public static int itemCard = nl.obleria.npo.R.layout.item_card;
    public static int itemPlayer = nl.obleria.npo.R.layout.item_player;
    public static int itemRow = nl.obleria.npo.R.layout.item_row;
    public static int itemSlider = nl.obleria.npo.R.layout.item_slider;
    /**
     * loading_item and loadStateItem are separate layouts, loading_item and load_state_item.
     */
    public static int loading_item = nl.obleria.npo.R.layout.loading_item;
    public static int loadStateItem = nl.obleria.npo.R.layout.load_state_item;
    public static int lottieSplash = nl.obleria.npo.R.layout.lottie_splash;
    public static int photoViewer = nl.obleria.npo.R.layout.photo_viewer;
    public static int pie_progress_card = nl.obleria.npo.R.layout.pie_progress_card;
    public static int player_controls = nl.obleria.npo.R.layout.player_controls;
    public static int podcastCategoriesFilterFragment = nl.obleria.npo.R.layout.podcast_categories_filter_fragment;
    public static int pollAnswerItem = nl.obleria.npo.R.layout.poll_answer_item;
    public static int poster_card = nl.obleria.npo.R.layout.poster_card;
    /**
     * profile_header maps to profile_header, while profileHeader two lines below maps to
     * profile_header_row; the two field names differ only in naming style.
     */
    public static int profile_header = nl.obleria.npo.R.layout.profile_header;
    public static int profile_item = nl.obleria.npo.R.layout.profile_item;
    public static int profileHeader = nl.obleria.npo.R.layout.profile_header_row;
    public static int programCard = nl.obleria.npo.R.layout.program_card;
    /**
     * progress_card, progressItem and pie_progress_card are three separate layouts.
     */
    public static int progress_card = nl.obleria.npo.R.layout.progress_card;
    public static int progressItem = nl.obleria.npo.R.layout.progress_item;
    public static int promoCard = nl.obleria.npo.R.layout.promo_card;
    public static int promoItem = nl.obleria.npo.R.layout.promo_item;
    public static int record_input = nl.obleria.npo.R.layout.record_input;
    public static int searchBar = nl.obleria.npo.R.layout.search_bar;
    public static int simple_row = nl.obleria.npo.R.layout.simple_row;
    public static int simpleText = nl.obleria.npo.R.layout.simple_text;
    public static int singleButton = nl.obleria.npo.R.layout.single_button;
    public static int singleText = nl.obleria.npo.R.layout.single_text;
    public static int slider = nl.obleria.npo.R.layout.slider;
    public static int statsRow = nl.obleria.npo.R.layout.stats_row;
    public static int textItem = nl.obleria.npo.R.layout.text_item;
    public static int thumbnailItem = nl.obleria.npo.R.layout.thumbnail_item;
    public static int title_subtitle = nl.obleria.npo.R.layout.title_subtitle;
    /**
     * Sits out of alphabetical order after title_subtitle, and maps to fragment_queue, not
     * fragment_player_queue.
     */
    public static int fragmentQueue = nl.obleria.npo.R.layout.fragment_queue;
    /**
     * Each field is set by its own independent assignment, so the order of entries has no effect
     * on any value.
     */
    public static int videoPlayer = nl.obleria.npo.R.layout.video_player;
}
