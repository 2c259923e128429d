/*
 * Screen for setting a wake-up alarm and a sleep timer. It gets both services from the application
 * asynchronously and waits for both before it fills the views and attaches the switch listeners.
 * While the fragment is started, a handler refreshes the countdown every 300 ms. Before it changes
 * the alarm switch from code, it detaches the switch's listener so that only user toggles reach
 * the alarm service.
 */
package nl.obleria.npo.radio1.fragments;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import java.util.Arrays;

import nl.obrorex.bolts.TimerPickerDialogTask;
import nl.obleria.npo.radio1.Application_;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.data.sqlite.models.AlarmProfile;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.services.alarm.AlarmProfileService;
import nl.obleria.npo.radio1.services.alarm.AlarmService;
import nl.obleria.npo.radio1.services.alarm.TimerService;
import nl.obleria.npo.radio1.services.analytics.AppsFlyerService;
import nl.obleria.npo.radio1.services.analytics.ComScoreService;
import nl.obleria.npo.radio1.services.data.ChannelService;
import nl.obleria.npo.radio1.utils.AlarmTimerLocalizer;
import nl.obleria.npo.radio1.utils.TimeHelper;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EFragment
public class AlarmTimerFragment extends BaseFragment {
    /**
     * Countdown refresh period in milliseconds, so the seconds display lags the real value by at
     * most about a third of a second.
     */
    private static final int sUpdateTimerViewInterval = 300;
    private static final Logger sLogger = LoggerFactory.getLogger(AlarmTimerFragment.class);

    /**
     * Stays null until initTimerService's continuation assigns it, so every use checks for null
     * first.
     */
    @Nullable
    private TimerService mTimerService;

    @Nullable
    private AlarmService mAlarmService;

    @Bean
    protected ChannelService mChannelService;

    @Bean
    protected AlarmProfileService mAlarmProfileService;

    @Bean
    protected ComScoreService mComScoreService;

    @Bean
    protected AppsFlyerService mAppsFlyerService;

    /**
     * Created in onAfterInject and joined in onAfterViews; AndroidAnnotations runs AfterInject
     * before AfterViews, so both tasks exist by then.
     */
    private Task<Void> mInitAlarmServiceTask;
    private Task<Void> mInitiTimerServiceTask;
    /**
     * Bound to the Looper of the thread that constructs the fragment, which is where the refresh
     * runnable runs.
     */
    private Handler mUpdateTimerViewHandler = new Handler();

    @ViewById(R.id.alarm_switchcompat)
    protected SwitchCompat mAlarmSwitch;

    @ViewById(R.id.alarm_setting_textview)
    protected TextView mAlarmTimeTextView;

    @ViewById(R.id.timer_switchcompat)
    protected SwitchCompat mTimerSwitch;

    @ViewById(R.id.hours_textview)
    protected TextView mHoursTextView;

    @ViewById(R.id.minutes_textview)
    protected TextView mMinutesTextView;

    @ViewById(R.id.seconds_textview)
    protected TextView mSecondsTextView;

    @ViewById(R.id.textviewProfile)
    protected TextView mAlarmProfileTextView;

    /**
     * Kept as a field so the same listener instance can be detached and reattached around
     * programmatic setChecked calls.
     */
    private CompoundButton.OnCheckedChangeListener mOnAlarmCheckedChangeListener = (buttonView, isChecked) -> onAlarmCheckedChanged(isChecked);

    /**
     * Reposts itself after each run, giving a loop that only removeCallbacks in onStop ends.
     */
    private Runnable mUpdateTimerViewRunnable = new Runnable() {
        @Override
        public void run() {
            updateTimerCounter();
            mUpdateTimerViewHandler.postDelayed(mUpdateTimerViewRunnable, sUpdateTimerViewInterval);
        }
    };

    @Override
    public void onPause() {
        // Ends any alarm-profile test playback when the screen leaves the foreground.
        if (mAlarmService != null && mAlarmService.isTestingAlarmProfile())
            mAlarmService.stopTestingAlarmProfile();
        super.onPause();
    }

    @AfterInject
    protected void onAfterInject() {
        // Starting the lookups here lets them overlap with view inflation.
        mInitAlarmServiceTask = initAlarmService();
        mInitiTimerServiceTask = initTimerService();
    }

    @AfterViews
    protected void onAfterViews() {
        // Wait for every service is connected before we setup the view
        Task.whenAll(Arrays.asList(mInitAlarmServiceTask, mInitiTimerServiceTask))
                .onSuccess(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {

                        // Runs on the UI thread because it touches views. If either init task
                        // faulted, onSuccess skips this, and the switches get no listeners.
                        setupLayout();
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Views are filled before the listeners are attached, so the initial setChecked calls do not
     * fire onAlarmCheckedChanged or onTimerCheckedChange.
     */
    private void setupLayout() {
        updateViews();
        setUpSwitchListener();
    }


    private void setUpSwitchListener() {
        mAlarmSwitch.setOnCheckedChangeListener(mOnAlarmCheckedChangeListener);
        mTimerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onTimerCheckedChange());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Draws once immediately so the counter is not stale for the first 300 ms.
        updateTimerCounter();
        mUpdateTimerViewHandler.postDelayed(mUpdateTimerViewRunnable, sUpdateTimerViewInterval);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the refresh loop; without this the runnable would keep posting itself while the
        // fragment is stopped.
        mUpdateTimerViewHandler.removeCallbacks(mUpdateTimerViewRunnable);
    }

    @Click(R.id.alarm_setting_textview)
    protected void onClickAlarmTime() {
        if (mAlarmService == null)
            return;
        // The picker opens on the current alarm time; the result pair holds hours in first and
        // minutes in second.
        TimerPickerDialogTask.show(getActivity(), mAlarmService.getHours(), mAlarmService.getMinutes(), true).onSuccess(task -> {
            sLogger.info("onClickAlarmTime result");
            if (mAlarmService != null) {
                mAlarmService.setTime(task.getResult().first, task.getResult().second);
                // Picking a time also switches the alarm on, and updateAlarmViews then moves the
                // switch without notifying its listener.
                mAlarmService.setEnabled(true);
                updateAlarmViews();
                displayAlarmEnabledMessage();
            }
            return null;
        });
    }

    @Click(R.id.timer_table_row)
    protected void onClickTimer() {
        sLogger.info("onClickTimer");
        if (mTimerService != null) {
            TimeHelper time_helper = new TimeHelper(mTimerService.getDefaultMillis());
            // Casts because TimeHelper's getters return a wider type than the picker accepts.
            TimerPickerDialogTask.show(getActivity(), (int) time_helper.getHours(), (int) time_helper.getMinutes(), true)
                    .onSuccess(task -> {
                        sLogger.info("onClickTimer result");
                        if (mTimerService != null) {
                            int hours = task.getResult().first;
                            int minutes = task.getResult().second;
                            // Only the default duration changes here; the refreshed counter shows
                            // it only while no timer is set.
                            mTimerService.setDefaults(hours, minutes);
                            updateTimerCounter();
                        }
                        return null;
                    });
        }
    }

    @Click(R.id.alarm_sound_menu_item)
    protected void onClickAlarmSound() {
        getNavigationController().pushFragment(AlarmFragment_.class);
    }


    /**
     * With REUSE, the call runs inline when already on the UI thread and is posted to it
     * otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void updateAlarmViews() {
        if (mAlarmService != null) {
            final boolean isAlarmOn = mAlarmService.isEnabled();
            changeSwitchStateTransparently(isAlarmOn); // Make sure we don't notify any change when it changes from the outside

            // A dimmed text colour marks the alarm time as inactive when the alarm is off.
            int colorRes = isAlarmOn ? R.color.npo_text_foreground : R.color.npo_text_disabled;

            // Zero-padded 24-hour style, e.g. hours 7 and minutes 5 give "07:05".
            final String text = String.format("%02d:%02d", mAlarmService.getHours(), mAlarmService.getMinutes());
            mAlarmTimeTextView.setText(text);
            mAlarmTimeTextView.setTextColor(getResources().getColor(colorRes));
        }
    }

    private void changeSwitchStateTransparently(final boolean isEnable) {
        mAlarmSwitch.setOnCheckedChangeListener(null);
        mAlarmSwitch.setChecked(isEnable);
        mAlarmSwitch.setOnCheckedChangeListener(mOnAlarmCheckedChangeListener);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void updateViews() {
        if (mAlarmService != null) {
            final boolean is_alarm_on = mAlarmService.isEnabled();
            mAlarmSwitch.setOnCheckedChangeListener(null);
            mAlarmSwitch.setChecked(is_alarm_on);
            mAlarmSwitch.setOnCheckedChangeListener(mOnAlarmCheckedChangeListener);

            int colorRes = is_alarm_on ? R.color.npo_text_foreground : R.color.npo_text_disabled;

            final String text = String.format("%02d:%02d", mAlarmService.getHours(), mAlarmService.getMinutes());
            mAlarmTimeTextView.setText(text);
            mAlarmTimeTextView.setTextColor(getResources().getColor(colorRes));

        }
        if (mTimerService != null) {
            // No listener is detached here; during setupLayout the timer listener is not attached
            // yet, so this does not reach onTimerCheckedChange.
            mTimerSwitch.setChecked(mTimerService.isSet());
            updateTimerCounter();
        }

        updateAlarmProfile();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void updateTimerCounter() {
        if (mTimerService != null) {
            // While a timer runs, the remaining time is shown; otherwise the configured default
            // duration is shown.
            final long millis = mTimerService.isSet() ? mTimerService.getTimeLeft() : mTimerService.getDefaultMillis();
            TimeHelper time_helper = new TimeHelper(millis);
            // Each part is padded to two digits, e.g. 3 becomes "03".
            final String hours_text = String.format("%02d", time_helper.getHours());
            final String minutes_text = String.format("%02d", time_helper.getMinutes());
            final String seconds_text = String.format("%02d", time_helper.getSeconds());
            mHoursTextView.setText(hours_text);
            mMinutesTextView.setText(minutes_text);
            mSecondsTextView.setText(seconds_text);
        }
    }

    /**
     * Also fired by the local broadcast, so the label follows profile changes made on other
     * screens. The fallback order is the profile name, then the selected channel name, then the
     * literal "Default".
     */
    @Receiver(actions = "nl.obleria.npo.radio1.services.alarm.AlarmService.ALARM_PROFILE_SELECTED", local = true)
    protected void updateAlarmProfile() {
        if (mAlarmService != null) {
            AlarmProfile profile = mAlarmService.getAlarmProfile();
            if (profile != null) {
                mAlarmProfileTextView.setText(profile.getName());
            } else {
                Channel channel = mChannelService.getSelectedChannel();
                if (channel != null)
                    mAlarmProfileTextView.setText(channel.getName());
                else
                    mAlarmProfileTextView.setText("Default");
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_alarm_timer;
    }

    /**
     * Only user toggles reach this, because programmatic switch changes run with the listener
     * detached. The confirmation toast is shown only when the alarm is enabled.
     */
    protected void onAlarmCheckedChanged(final boolean isChecked) {
        if (mAlarmService != null) {
            mAlarmService.setEnabled(isChecked);

            if (isChecked)
                displayAlarmEnabledMessage();
        }
    }

    protected void onTimerCheckedChange() {
        if (mTimerService != null) {
            if (mTimerSwitch.isChecked()) {
                // The analytics events are sent before any timer state changes, on both branches.
                mComScoreService.hiddenEvent("%s.mobiel.app.wekker_sleeptimer.activeer.sleeptimer").send();
                mAppsFlyerService.sendEvent("%s.mobiel.app.wekker_sleeptimer.activeer.sleeptimer");

                // Converts milliseconds to whole seconds by truncation, e.g. 90500 ms gives 90;
                // under one second gives 0, and then nothing is started.
                int seconds_left = (int) (mTimerService.getTimeLeft() / 1000);
                if (seconds_left > 0) {
                    // Starts the default channel first, then arms the timer with the remaining
                    // seconds.
                    int default_channel_id = getResources().getInteger(R.integer.default_channel_id);
                    mChannelService.playChannelAudio(getActivity(), default_channel_id);
                    mTimerService.set(seconds_left);
                }
            } else {
                mComScoreService.hiddenEvent("%s.mobiel.app.wekker_sleeptimer.deactiveer.sleeptimer").send();
                mAppsFlyerService.sendEvent("%s.mobiel.app.wekker_sleeptimer.deactiveer.sleeptimer");

                // Calls unset only when a timer is running.
                if (mTimerService.isSet()) {
                    mTimerService.unset();
                }
            }
        }
    }

    private void displayAlarmEnabledMessage() {
        if (mAlarmService != null) {
            // The message text is built from the alarm service's current settings.
            String message = AlarmTimerLocalizer.getAlarmSetMessage(getActivity(), mAlarmService);
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The returned Task<Void> only signals completion; the service itself is stored in
     * mAlarmService by the continuation.
     */
    private Task<Void> initAlarmService() {
        return Application_.getInstance().getAlarmServiceAsync().onSuccess(task -> {
            if (task.isFaulted()) {
                task.getError().printStackTrace();
            } else {
                mAlarmService = task.getResult();
            }
            return null;
        });
    }

    private Task<Void> initTimerService() {
        // Same pattern as initAlarmService: the continuation fills mTimerService, and the returned
        // task marks when that is done.
        return Application_.getInstance().getTimerServiceAsync().onSuccess(task -> {
            if (task.isFaulted()) {
                task.getError().printStackTrace();
            } else {
                mTimerService = task.getResult();
            }
            return null;
        });
    }

}
