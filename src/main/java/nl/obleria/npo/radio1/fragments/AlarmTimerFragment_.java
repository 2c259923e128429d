/*
 * Wraps AlarmTimerFragment with service injection, view binding, a local broadcast receiver and
 * main-thread dispatch for its update methods. onCreate installs this fragment's own view-change
 * notifier and then runs init_. init_ registers the fragment as a listener, fetches four services,
 * adds the profile-selected action to the intent filter and calls onAfterInject. After that,
 * super.onCreate runs and the receiver is registered. Once the view exists, onViewCreated triggers
 * onViewChanged, which looks up views through contentView_, attaches click handlers and then calls
 * initCloseButton and onAfterViews. The receiver stays registered until onDestroy.
 */
package nl.obleria.npo.radio1.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.services.alarm.AlarmProfileService_;
import nl.obleria.npo.radio1.services.analytics.AppsFlyerService_;
import nl.obleria.npo.radio1.services.analytics.ComScoreService_;
import nl.obleria.npo.radio1.services.data.ChannelService_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlarmTimerFragment_
        extends AlarmTimerFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in onViewChangedNotifier_ makes the registerOnViewChangedListener call inside
        // init_ attach this fragment to its own notifier. The previous notifier is put back at the
        // end, so anything else being set up around this call is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the services and the filter action are already set
        // when the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registration has to come after init_, because init_ is what adds the action to
        // intentFilter1_. Only in-process LocalBroadcastManager broadcasts reach this receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateAlarmProfileReceiver_, intentFilter1_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Gives null before onCreateView and after onDestroyView, so lookups outside that window
        // find nothing.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; the root is kept here so findViewById, and through
        // it onViewChanged, can reach its children.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The root is dropped before the base teardown, so later lookups see null instead of a
        // destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each service is fetched through getInstance_ with the host activity. onCreate runs after
        // attach, so getActivity is set here.
        mChannelService = ChannelService_.getInstance_(getActivity());
        mAlarmProfileService = AlarmProfileService_.getInstance_(getActivity());
        mAppsFlyerService = AppsFlyerService_.getInstance_(getActivity());
        mComScoreService = ComScoreService_.getInstance_(getActivity());
        // This is the only action in the filter, so the receiver reacts to profile-selected
        // broadcasts and nothing else.
        intentFilter1_.addAction("nl.obleria.npo.radio1.services.alarm.AlarmService.ALARM_PROFILE_SELECTED");
        // onAfterInject runs only after all four services have been assigned.
        onAfterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as the HasViews, so onViewChanged resolves its ids against
        // contentView_, which is set by this point.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these fields stays null if the layout lacks the id. Listeners below are attached
        // only to views that were found.
        mCloseButton = (ImageButton) hasViews.findViewById(R.id.close_imagebutton);
        mAlarmSwitch = (SwitchCompat) hasViews.findViewById(R.id.alarm_switchcompat);
        mSecondsTextView = (TextView) hasViews.findViewById(R.id.seconds_textview);
        mAlarmProfileTextView = (TextView) hasViews.findViewById(R.id.textviewProfile);
        mMinutesTextView = (TextView) hasViews.findViewById(R.id.minutes_textview);
        mAlarmTimeTextView = (TextView) hasViews.findViewById(R.id.alarm_setting_textview);
        mTimerSwitch = (SwitchCompat) hasViews.findViewById(R.id.timer_switchcompat);
        mHoursTextView = (TextView) hasViews.findViewById(R.id.hours_textview);
        if (mCloseButton != null) {
            mCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlarmTimerFragment_.this.closeThisFragment();
                }
            });
        }
        if (mAlarmTimeTextView != null) {
            mAlarmTimeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlarmTimerFragment_.this.onClickAlarmTime();
                }
            });
        }
        {
            // The sound and timer layouts get click handlers but are not kept in fields.
            View view = hasViews.findViewById(R.id.alarm_sound_linearlayout);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlarmTimerFragment_.this.onClickAlarmSound();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.timer_linearlayout);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlarmTimerFragment_.this.onClickTimer();
                    }
                });
            }
        }
        // These run last, so they can use every bound view and listener.
        initCloseButton();
        onAfterViews();
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateAlarmProfileReceiver_);
        super.onDestroy();
    }

    @Override
    public void updateViews() {
        // On the main thread the base method runs right away. From any other thread it is posted
        // to handler_ and runs later, so the caller does not wait for the views to update.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateViews();
        } else {
            handler_.post(new Runnable() {
                @Override
                public void run() {
                    AlarmTimerFragment_.super.updateViews();
                }
            });
        }
    }

    @Override
    public void updateAlarmViews() {
        // Same main-thread check and posting as updateViews.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateAlarmViews();
        } else {
            handler_.post(new Runnable() {
                @Override
                public void run() {
                    AlarmTimerFragment_.super.updateAlarmViews();
                }
            });
        }
    }

    @Override
    public void updateTimerCounter() {
        // Same main-thread check and posting as updateViews.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateTimerCounter();
        } else {
            handler_.post(new Runnable() {
                @Override
                public void run() {
                    AlarmTimerFragment_.super.updateTimerCounter();
                }
            });
        }
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver updateAlarmProfileReceiver_ = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are ignored; any matching broadcast just triggers
            // updateAlarmProfile.
            updateAlarmProfile();
        }

    };
    /**
     * Bound to the main looper whatever thread creates the fragment, so posted runnables always
     * run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, AlarmTimerFragment> {

        @Override
        public AlarmTimerFragment build() {
            // build returns the subclass so that injection and binding happen, and hands it the
            // arguments bundle gathered by the builder.
            AlarmTimerFragment_ fragment_ = new AlarmTimerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
