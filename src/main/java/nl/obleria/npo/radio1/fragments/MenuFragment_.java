/*
 * Sets up a menu fragment subclass. It fills in preferences, the application and several service
 * singletons, binds the menu's views by ID once the view exists, and listens for local broadcasts
 * that refresh single menu items. In onCreate, init_ fills the fields and intent filters, then two
 * receivers are registered with LocalBroadcastManager; onDestroy unregisters them. After
 * onCreateView supplies the layout, onViewCreated fires the notifier, which calls onViewChanged to
 * look up each view and then run onAfterViews. The nested builder creates instances that carry an
 * argument bundle.
 */
package nl.obleria.npo.radio1.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import nl.obrorex.mediaplayer.MediaPlayerService_;
import nl.obleria.npo.radio1.Application_;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.services.analytics.AppsFlyerService_;
import nl.obleria.npo.radio1.services.analytics.ComScoreService_;
import nl.obleria.npo.radio1.services.data.ActionService_;
import nl.obleria.npo.radio1.services.developer.DeveloperService_;
import nl.obleria.npo.radio1.views.mediainfo.QueuedMediaInfoView;
import nl.obleria.npo.radio1.views.mediainfo.StandardMediaInfoView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuFragment_
    extends MenuFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this instance only; init_ registers this fragment on it and
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the root view returned from onCreateView. It is null before that and after
     * onDestroyView, and findViewById then returns null.
     */
    private View contentView_;
    /**
     * Gets the developer-mode-changed action in init_, which runs before the receiver that uses
     * this filter is registered.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver updateDeveloperItemReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes the developer menu item each time the developer-mode broadcast arrives.
            updateDeveloperItem();
        }

    }
    ;
    /**
     * Holds both the subscribed and the unsubscribed action, so either event refreshes the actions
     * item.
     */
    private final IntentFilter intentFilter2_ = new IntentFilter();
    private final BroadcastReceiver updateActionsItemReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            updateActionsItem();
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in so that the registration inside init_ lands on
        // it; the previous notifier is put back at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the fields and the filter actions are ready when the base
        // class and the receiver registrations below use them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateDeveloperItemReceiver_, intentFilter1_);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateActionsItemReceiver_, intentFilter2_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, fragment_menu is inflated instead. attachToRoot is
        // false because the fragment host attaches the returned view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that lookups made after the view is torn down return null instead of
        // searching a stale hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        preferences = new Preferences_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = Application_.getInstance();
        mMediaPlayerService = MediaPlayerService_.getInstance_(getActivity());
        mActionService = ActionService_.getInstance_(getActivity());
        mAppsFlyerService = AppsFlyerService_.getInstance_(getActivity());
        mComScoreService = ComScoreService_.getInstance_(getActivity());
        mDeveloperService = DeveloperService_.getInstance_(getActivity());
        intentFilter1_.addAction("nl.obleria.npo.radio1.services.developer.DeveloperService.Events.sDeveloperModeChanged");
        intentFilter2_.addAction("nl.obleria.npo.radio1.services.data.ActionService.Events.sSubscribed");
        intentFilter2_.addAction("nl.obleria.npo.radio1.services.data.ActionService.Events.sUnsubscribed");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so the view fields are set only from this point on.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the ID is absent from the layout. All fields are bound before
        // onAfterViews runs.
        mStandardMediaInfoView = ((StandardMediaInfoView) hasViews.findViewById(R.id.standardmediainfoview));
        mActionsLinearLayout = ((LinearLayout) hasViews.findViewById(R.id.item_actions));
        mPodcastsLinearLayout = ((LinearLayout) hasViews.findViewById(R.id.item_podcasts));
        mQueuedMediaInfoView = ((QueuedMediaInfoView) hasViews.findViewById(R.id.queuedmediainfoview));
        mDeveloperLinearLayout = ((LinearLayout) hasViews.findViewById(R.id.item_developer));
        mItemsViewGroup = ((ViewGroup) hasViews.findViewById(R.id.items_linearlayout));
        mMainMenuItemsViewGroup = ((ViewGroup) hasViews.findViewById(R.id.main_menu_items_linearlayout));
        mPlaylistLinearLayout = ((LinearLayout) hasViews.findViewById(R.id.item_playlist));
        mFeedbackLinearLayout = ((LinearLayout) hasViews.findViewById(R.id.item_feedback));
        onAfterViews();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registrations in onCreate, so no broadcast reaches the fragment after it
        // is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateDeveloperItemReceiver_);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateActionsItemReceiver_);
        super.onDestroy();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MenuFragment>
    {


        @Override
        public MenuFragment build() {
            // Always builds this subclass, so the field setup and view binding above take effect;
            // args is the bundle collected by the builder.
            MenuFragment_ fragment_ = new MenuFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
