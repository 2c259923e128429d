/*
 * Screen shown while an alarm is ringing. It shows the current time, refreshed every second while
 * started, and loads the selected alarm profile by the id stored in preferences. Playback is
 * stopped through the asynchronously fetched AlarmService whenever the fragment pauses. The stop
 * and snooze buttons first hide the screen through the activity's alarm controller. They then stop
 * playback, snooze in the snooze case, and send a local broadcast named in Events.
 */
package nl.obleria.npo.radio1.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.MainActivity;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.AlarmProfile;
import nl.obleria.npo.radio1.services.alarm.AlarmService;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_alarm_triggered)
public class AlarmTriggeredFragment extends Fragment {

    @App
    protected Application mApplication;
    @Pref
    protected Preferences_ mPreferences;
    @OrmLiteDao(helper = DatabaseHelper.class)
    protected Dao<AlarmProfile, Integer> mAlarmProfileDao;

    @ViewById(R.id.time_textview)
    protected TextView mTimeTextView;

    /**
     * Stays null if the query throws or no row has the stored id; onClickStop checks for that.
     */
    private AlarmProfile mAlarmProfile;

    /**
     * Created in each onStart and cancelled in onStop. A cancelled Timer cannot be rescheduled,
     * which is why a new one is made on every start.
     */
    private Timer mUpdateViewTimer;

    /**
     * Action names for the local broadcasts sent after a dismiss or a snooze.
     */
    public static class Events {
        public static final String sAlarmDismissed =
                "nl.obleria.npo.radio1.fragments.ALARM_DISMISSED";
        public static final String sAlarmSnoozed =
                "nl.obleria.npo.radio1.fragments.ALARM_SNOOZED";
    }

    @AfterViews
    protected void onAfterViews() {
        try {
            // The stored preference value is used as the primary key. queryForId gives null when
            // no row matches.
            mAlarmProfile = mAlarmProfileDao.queryForId(mPreferences.alarmProfile().get());
        } catch (SQLException e) {
            Log.e("AlarmTriggeredFragment_", "Could not get profile", e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This call runs on the calling thread. Timer tasks run on the Timer's own background
        // thread, where updateView's UiThread marking has the call posted to the main thread.
        updateView();

        TimerTask update_view_task = new TimerTask() {
            @Override
            public void run() {
                updateView();
            }
        };

        mUpdateViewTimer = new Timer();
        // A delay of 0 with a period of 1000 ms runs the task at once and then about every second
        // until cancelled.
        mUpdateViewTimer.schedule(update_view_task, 0, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();

        mUpdateViewTimer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();

        // onSuccess runs the continuation only if the service task succeeds. Pausing therefore
        // stops playback whenever a service is available.
        mApplication.getAlarmServiceAsync().onSuccess(new Continuation<AlarmService, Void>() {
            @Override
            public Void then(Task<AlarmService> task) throws Exception {
                stopPlayingAlarm(task.getResult());
                return null;
            }
        });
    }

    private void stopPlayingAlarm(AlarmService alarm_service) {
        // The service task can yield null, and then there is nothing to stop.
        if (alarm_service != null) {
            alarm_service.stopPlayingAlarmProfile();
        }
    }

    @Click(R.id.stop_imagebutton)
    protected void onClickStop() {
        ((MainActivity) getActivity()).getAlarmController().hideAlarmTriggered();

        mApplication.getAlarmServiceAsync().onSuccess(new Continuation<AlarmService, Void>() {
            @Override
            public Void then(Task<AlarmService> task) throws Exception {
                AlarmService alarm_service = task.getResult();
                if (alarm_service != null) {
                    alarm_service.stopPlayingAlarmProfile();
                }
                if (mAlarmProfile != null && mAlarmProfile.getUrl() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("url", mAlarmProfile.getUrl());
                }
                // Sent inside the continuation, so the dismiss event goes out only after the
                // service task succeeds and playback has been stopped.
                sendBroadcastAction(Events.sAlarmDismissed);
                return null;
            }
        });
    }

    private void sendBroadcastAction(String action) {
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(action));
    }

    @Click(R.id.snooze_imagebutton)
    protected void onClickSnooze() {
        ((MainActivity) getActivity()).getAlarmController().hideAlarmTriggered();

        mApplication.getAlarmServiceAsync().onSuccess(new Continuation<AlarmService, Void>() {
            @Override
            public Void then(Task<AlarmService> task) throws Exception {
                AlarmService alarm_service = task.getResult();
                // Playback is stopped before snoozing, and the snoozed event is sent only after
                // both calls return.
                alarm_service.stopPlayingAlarmProfile();
                alarm_service.snoozeAlarm();
                sendBroadcastAction(Events.sAlarmSnoozed);
                return null;
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void updateView() {
        Date now = new Date();

        // Zero-padded hours and minutes in local time; for example 7:05 in the morning shows
        // "07:05".
        mTimeTextView.setText(String.format("%02d:%02d", now.getHours(), now.getMinutes()));
    }
}
