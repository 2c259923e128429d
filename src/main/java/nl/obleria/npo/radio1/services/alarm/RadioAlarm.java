/*
 * Alarm whose state survives process restarts: the scheduled time and a tag are stored in a
 * SharedPreferences file named after the alarm id, and the constructor reschedules a saved time
 * that is still in the future. Its intents start AlarmService_ with the triggered action, and only
 * the trigger intent carries the tag. The id also serves as the PendingIntent request code, so
 * alarms with different ids do not replace each other.
 */
package nl.obleria.npo.radio1.services.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RadioAlarm extends Alarm
{
    private static final Logger sLogger = LoggerFactory.getLogger(RadioAlarm.class);

    public static final String sAlarmTriggeredAction = RadioAlarm.class.getName() + ".ALARM_TRIGGERED";

    private final int mTimerId;

    public RadioAlarm(Context context, int id)
    {
        super(context);

        mTimerId = id;
        restoreState();
    }

    private SharedPreferences getPreferences()
    {
        // Id 3, for example, reads and writes the file alarm_3.
        String preferencesName = String.format("alarm_%d", mTimerId);
        return getContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    @Override
    protected Intent createTriggerIntent()
    {
        Intent intent = new Intent(getContext(), AlarmService_.class);
        intent.setAction(sAlarmTriggeredAction);
        intent.putExtra("tag", getTag());
        return intent;
    }

    @Override
    protected Intent createUnsetIntent()
    {
        Intent intent = new Intent(getContext(), AlarmService_.class);
        intent.setAction(sAlarmTriggeredAction);
        return intent;
    }

    @Override
    protected PendingIntent createPendingIntent(Intent intent)
    {
        return PendingIntent.getService(
            getContext(),
            mTimerId,
            intent,
            0);
    }

    public void set(int secondsFromNow)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, secondsFromNow);
        set(calendar);
    }

    @Override
    public void set(Calendar calendar)
    {
        // Saved before scheduling; if the time has already passed, super.set calls the overridden
        // unset, which overwrites the saved value with 0.
        saveState(calendar);
        super.set(calendar);
    }

    @Override
    public void unset()
    {
        super.unset();
        saveState(null);
    }

    public void setTag(String tag)
    {
        getPreferences().edit().putString("tag", tag).commit();
    }

    public String getTag()
    {
        return getPreferences().getString("tag", null);
    }

    private void saveState(Calendar calendar)
    {
        // 0 means no alarm, and restoreState treats any value <= 0 that way.
        long milliSeconds = calendar != null ? calendar.getTimeInMillis() : 0;
        getPreferences().edit().putLong("calendar", milliSeconds).commit();
        sLogger.info("saved alarm state");
    }

    private void restoreState()
    {
        long configuredTimerMillis = getPreferences().getLong("calendar", 0);

        if (configuredTimerMillis <= 0)
        {
            sLogger.info("alarm not restored: state was not saved");
        }
        else if (configuredTimerMillis <= Calendar.getInstance().getTimeInMillis())
        {
            sLogger.info("alarm not restored: timer has elapsed");
        }
        else
        {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(configuredTimerMillis);

            // super.set skips saveState because the value is already stored; it still calls the
            // overridden intent factories, so a subclass's intents are used from construction
            // onward.
            super.set(calendar);
            sLogger.info("alarm restored");
        }
    }
}
