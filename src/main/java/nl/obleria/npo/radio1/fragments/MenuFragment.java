/*
 * Builds the app's side menu and wires each menu row to a click handler. Most handlers call
 * popAll, report an analytics event and push a destination screen. The actions, podcasts, playlist
 * and developer rows are shown or hidden from service state. That state is read once after the
 * views bind, and again on local broadcasts, on podcast subscription changes and when an
 * asynchronous playlist lookup finishes. Menu and navigation control both come from the hosting
 * MainActivity, so the fragment only works inside that activity. The latest instance to reach
 * onActivityCreated is kept statically and returned by getMenuFragment.
 */
package nl.obleria.npo.radio1.fragments;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import nl.obrorex.codex.utils.PlayStoreUtils;
import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.MainActivity;
import nl.obleria.npo.radio1.activities.interfaces.MenuController;
import nl.obleria.npo.radio1.activities.interfaces.NavigationController;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.data.sqlite.models.Playlist;
import nl.obleria.npo.radio1.data.sqlite.models.action.Action;
import nl.obleria.npo.radio1.services.analytics.AppsFlyerService;
import nl.obleria.npo.radio1.services.analytics.ComScoreService;
import nl.obleria.npo.radio1.services.data.ActionService;
import nl.obleria.npo.radio1.services.data.ChannelService;
import nl.obleria.npo.radio1.services.developer.DeveloperService;
import nl.obleria.npo.radio1.services.media.PlaylistService;
import nl.obleria.npo.radio1.services.podcast.PodcastService_;
import nl.obleria.npo.radio1.views.mediainfo.QueuedMediaInfoView;
import nl.obleria.npo.radio1.views.mediainfo.StandardMediaInfoView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The generated MenuFragment_ subclass inflates this layout and fills the annotated fields, which
 * is why navigation pushes MenuFragment_ rather than this class.
 */
@EFragment(R.layout.fragment_menu)
public class MenuFragment extends Fragment {

    /**
     * Assigned in onActivityCreated, so it holds the last instance to reach that stage and is null
     * before any has.
     */
    private static MenuFragment currentFragment = null;
    private static final Logger sLogger = LoggerFactory.getLogger(MenuFragment.class);
    /**
     * View fields are injected after inflation and are null before that, so visibility updates
     * first run from onAfterViews.
     */
    @ViewById(R.id.items_linearlayout)
    protected ViewGroup mItemsViewGroup;

    @ViewById(R.id.item_actions)
    protected LinearLayout mActionsLinearLayout;

    @ViewById(R.id.item_podcasts)
    protected LinearLayout mPodcastsLinearLayout;

    @ViewById(R.id.item_playlist)
    protected LinearLayout mPlaylistLinearLayout;

    @Pref
    protected Preferences_ preferences;

    @App
    protected Application mApplication;

    @Bean
    protected MediaPlayerService mMediaPlayerService;

    @Bean
    protected ActionService mActionService;

    @Bean
    protected DeveloperService mDeveloperService;

    @Bean
    protected ComScoreService mComScoreService;

    @Bean
    protected AppsFlyerService mAppsFlyerService;

    @ViewById(R.id.queuedmediainfoview)
    protected QueuedMediaInfoView mQueuedMediaInfoView;

    @ViewById(R.id.standardmediainfoview)
    protected StandardMediaInfoView mStandardMediaInfoView;

    @ViewById(R.id.main_menu_items_linearlayout)
    protected ViewGroup mMainMenuItemsViewGroup;

    @ViewById(R.id.item_developer)
    protected LinearLayout mDeveloperLinearLayout;

    @ViewById(R.id.item_feedback)
    protected LinearLayout mFeedbackLinearLayout;

    /**
     * Created in onAttach and released in onDetach; it keeps the podcasts row in step with
     * subscription changes.
     */
    private Subscription mPodcastSubscription;

    /**
     * Runs once the view fields are bound and gives each conditional row its starting visibility
     * before any broadcast or stream emission arrives.
     */
    @AfterViews
    protected void onAfterViews() {
        updateActionsItem();
        updateDeveloperItem();
        updatePodcastsItem();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getMenuController casts the host to MainActivity, so attaching to any other activity
        // throws ClassCastException here.
        MenuController menu_controller = getMenuController();
        currentFragment = this;

        // Each registration pairs a row id with a handler. Most handlers call popAll before
        // pushing their destination and send the same event name to both analytics services.
        menu_controller.registerMenuButtonClick(R.id.item_channel_list, () -> {
            getNavigationController().popAll();
            // hiddenEvent returns an event object that only goes out when send() is called, while
            // the second service takes the name directly.
            mComScoreService.hiddenEvent("%s.mobiel.app.menu.nporadiozenders").send();
            mAppsFlyerService.sendEvent("%s.mobiel.app.menu.nporadiozenders");
            getNavigationController().pushFragment(ChannelListFragment_.class);
        });

        menu_controller.registerMenuButtonClick(R.id.item_actions, () -> {
            getNavigationController().popAll();
            mComScoreService.hiddenEvent("%s.mobiel.app.menu.meldingen").send();
            mAppsFlyerService.sendEvent("%s.mobiel.app.menu.meldingen");
            getNavigationController().pushFragment(ActionListFragment_.class);
        });

        menu_controller.registerMenuButtonClick(R.id.item_playlist, () -> {
            getNavigationController().popAll();
            mComScoreService.hiddenEvent("%s.mobiel.app.menu.later_luisteren ").send();
            mAppsFlyerService.sendEvent("%s.mobiel.app.menu.later_luisteren ");
            getNavigationController().pushFragment(PlaylistFragment_.class);
        });

        menu_controller.registerMenuButtonClick(R.id.item_podcasts, () -> {
            getNavigationController().popAll();
            mComScoreService.hiddenEvent("%s.mobiel.app.menu.abonnementen").send();
            mAppsFlyerService.sendEvent("%s.mobiel.app.menu.abonnementen");
            getNavigationController().pushFragment(PodcastListFragment_.class);
        });

        menu_controller.registerMenuButtonClick(R.id.item_alarm_sleeptimer, () -> {
            getNavigationController().popAll();
            mComScoreService.hiddenEvent("%s.mobiel.app.menu.wekker_sleeptimer").send();
            mAppsFlyerService.sendEvent("%s.mobiel.app.menu.wekker_sleeptimer");
            getNavigationController().pushFragment(AlarmTimerFragment_.class);
        });

        // A long press on the feedback item activates developer mode
        menu_controller.registerMenuButtonClick(R.id.item_feedback, () -> {
            getNavigationController().popAll();

            // If either the channel service or its default channel is null, the tap does nothing
            // beyond the popAll above.
            ChannelService channelService = mApplication.getChannelService();
            if (channelService != null) {
                Channel channel = channelService.getDefaultChannel();
                if (channel != null) {
                    // These defaults are used if the package lookup fails, so the URL is then
                    // built with an empty version name and version code 0.
                    int versionCode = 0;
                    String versionName = "";
                    long defaultChannelId = channel.getRadioboxId();
                    try {
                        PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                        versionCode = pInfo.versionCode;
                        versionName = pInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // The arguments go in the order radiobox id, version name, version code, so
                    // the placeholders in the url_feedback resource must follow that order.
                    String feedbackUrl = String.format(getString(R.string.url_feedback),
                            defaultChannelId,
                            versionName,
                            versionCode);

                    WebBrowserFragment fragment = WebBrowserFragment_.builder().url(feedbackUrl).build();
                    getNavigationController().pushFragment(fragment);
                }
            }
        }, mDeveloperService::activateDeveloperMode, 10000L);

        menu_controller.registerMenuButtonClick(R.id.item_more_npo, () -> {
            // Opens the Play Store for a fixed package name and only closes the menu; the
            // navigation stack is left as it is.
            PlayStoreUtils.openPlayStore(getActivity(), "nl.uitzendinggemist");
            getMenuController().closeMenu();
        });

        menu_controller.registerMenuButtonClick(R.id.item_conditions_privacy, () -> {
            getNavigationController().popAll();

            // The terms URL is read from the string resources through the host activity and shown
            // in an in-app browser screen.
            WebBrowserFragment fragment = WebBrowserFragment_.builder().url(getActivity().getString(R.string.url_terms_and_privacy)).build();
            getNavigationController().pushFragment(fragment);
        });

        menu_controller.registerMenuButtonClick(R.id.item_developer, () -> {
            getNavigationController().popAll();
            getNavigationController().pushFragment(DeveloperSettingsFragment_.class);
        });

        menu_controller.registerMenuButtonClick(R.id.item_exit, () -> {
            // Stops playback explicitly before the activity is finished.
            mMediaPlayerService.getMediaPlayer().stop();
            getActivity().finish();
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The playlist service arrives asynchronously. The continuation reads the current playlist
        // and passes it to showPlaylistOption, and it returns null because its result is not used.
        mApplication.getPlaylistServiceAsync().continueWith((task) -> {
            PlaylistService playlistService = task.getResult();
            Playlist playlist = playlistService.getCurrentPlaylist();
            showPlaylistOption(playlist);
            return  null;
        });
    }

    /**
     * A null playlist only logs and leaves the row's visibility unchanged. Otherwise an item count
     * of 3 gives VISIBLE and a count of 0 gives GONE.
     */
    public void showPlaylistOption(Playlist playlist){
        if (playlist != null) {
            int playListSize = playlist.getItems().size();
            if (playListSize!=0) {
                mPlaylistLinearLayout.setVisibility(View.VISIBLE);
            } else {
                mPlaylistLinearLayout.setVisibility(View.GONE);
            }
        } else {
            sLogger.debug("The playlist is null");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // observeOn moves each emission to the main thread because updatePodcastsItem changes view
        // visibility. The emitted value is ignored and the count is re-read from the service.
        mPodcastSubscription = PodcastService_.getInstance_(activity).getSubscriptionObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((v) -> {
                    updatePodcastsItem();
                });
    }

        @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Whenever the hidden state changes while the menu controller reports the menu as not
        // visible, a MenuFragment_ is pushed through the navigation controller.
        if (!getMenuController().isMenuVisible()) {
            getNavigationController().pushFragment(MenuFragment_.class);
        }
    }

    @Override
    public void onDetach() {
        // Relies on onAttach having created the subscription. The field is cleared afterwards so
        // the released subscription is not used again.
        mPodcastSubscription.unsubscribe();
        mPodcastSubscription = null;

        super.onDetach();
    }

    /**
     * Runs on the local developer-mode broadcast and once from onAfterViews. The row is shown only
     * while the isDeveloper preference reads true.
     */
    @Receiver(actions = "nl.obleria.npo.radio1.services.developer.DeveloperService.Events.sDeveloperModeChanged", local = true)
    protected void updateDeveloperItem() {
        int visibility = preferences.isDeveloper().get() ? LinearLayout.VISIBLE : LinearLayout.GONE;
        mDeveloperLinearLayout.setVisibility(visibility);
    }

    /**
     * Runs on local subscribe and unsubscribe broadcasts and once from onAfterViews. An empty list
     * from the action service hides the row.
     */
    @Receiver(actions = {"nl.obleria.npo.radio1.services.data.ActionService.Events.sSubscribed",
            "nl.obleria.npo.radio1.services.data.ActionService.Events.sUnsubscribed"}, local = true)
    protected void updateActionsItem() {
        List<Action> actions = mActionService.getActionsSubscribedtAtLeastOnce();
        int visibility = actions.isEmpty() ? LinearLayout.GONE : LinearLayout.VISIBLE;
        mActionsLinearLayout.setVisibility(visibility);
    }

    /**
     * Not a receiver; it is called from the podcast subscription stream and from onAfterViews. A
     * subscription count of 0 or less hides the row.
     */
    protected void updatePodcastsItem() {
        int visibility = PodcastService_.getInstance_(getActivity()).getSubscriptionCount() > 0 ? LinearLayout.VISIBLE : LinearLayout.GONE;
        mPodcastsLinearLayout.setVisibility(visibility);
    }

    /**
     * These accessors return the injected views for callers outside the fragment; each one is null
     * before injection.
     */
    public ViewGroup getItemsViewGroup() {
        return mItemsViewGroup;
    }

    /**
     * Requires the host activity to be MainActivity, as getNavigationController below does too.
     */
    private MenuController getMenuController() {
        return ((MainActivity) getActivity()).getMenuController();
    }

    public StandardMediaInfoView getStandardMediaInfoView() {
        return mStandardMediaInfoView;
    }

    public QueuedMediaInfoView getQueuedMediaInfoView() {
        return mQueuedMediaInfoView;
    }


    public ViewGroup getMainMenuItemsViewGroup() {
        return mMainMenuItemsViewGroup;
    }

    /**
     * Counts only direct children that are not GONE, so INVISIBLE children still count. For
     * example, five rows with two of them GONE gives 3.
     */
    public int getMainItemVisibleCount() {
        int visibleCount = 0;

        for (int i = 0; i < mMainMenuItemsViewGroup.getChildCount(); i++) {
            if (mMainMenuItemsViewGroup.getChildAt(i).getVisibility() != View.GONE) {
                visibleCount++;
            }
        }
        return visibleCount;
    }


    private NavigationController getNavigationController(){
        return ((MainActivity)getActivity()).getNavigationController();
    }

    /**
     * Returns null until some instance has reached onActivityCreated.
     */
    public static MenuFragment getMenuFragment(){
        return currentFragment;
    }

}
