/*
 * Schedules one wake-up through the system AlarmManager and keeps its time in memory. Subclasses
 * supply the intent delivered when it fires, the intent used to match it when cancelling, and the
 * PendingIntent that wraps both. set and unset hand these to the alarm manager, while getTime and
 * isSet report only a time that is still in the future. Setting a time that is not in the future
 * cancels the alarm instead.
 */
package nl.obleria.npo.radio1.services.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import nl.obleria.npo.radio1.activities.MainActivity_;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Alarm
{
    private static final Logger sLogger = LoggerFactory.getLogger(Alarm.class);
    public static final String ACTION_EDIT_ALARM = Alarm.class.getName() + ".EDIT_ALARM";

    private static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private final Context mContext;
    /**
     * Kept after the alarm fires, because getTime filters out a past value, so this field alone
     * does not show whether an alarm is pending.
     */
    private Calendar mCalendar;

    public Alarm(Context context)
    {
        mContext = context;
    }

    protected Context getContext()
    {
        return mContext;
    }

    /**
     * @return the time the alarm goes off, or null when it is not set or has already elapsed
     */
    public Calendar getTime()
    {
        long time = 0;

        if (mCalendar != null)
            time = mCalendar.getTimeInMillis();

        Calendar calendar = null;

        // A new Calendar is returned rather than mCalendar itself; an alarm stored for 07:00 and
        // read at 07:01 yields null.
        if (time > 0 && time > Calendar.getInstance().getTimeInMillis())
        {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
        }

        return calendar;
    }

    public boolean isSet()
    {
        return getTime() != null;
    }

    public void unset()
    {
        sLogger.debug("alarm unset");
        Intent intent = createUnsetIntent();
        // PendingIntents are matched by intent identity (action, component, data) and not by
        // extras, so createUnsetIntent must agree with createTriggerIntent on those to cancel the
        // scheduled alarm.
        PendingIntent pendingIntent = createPendingIntent(intent);
        pendingIntent.cancel();
        getAlarmManager().cancel(pendingIntent);
        mCalendar = null;
    }

    public void set(Calendar calendar)
    {
        long diffMillis = calendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();

        // A time now or in the past, such as a diffMillis of -500, is treated as a request to
        // cancel.
        if (diffMillis <= 0)
        {
            sLogger.debug("unsetting alarm because time was <= 0 seconds");
            unset();
        }
        else
        {
            mCalendar = calendar;
            Intent intent = createTriggerIntent();
            PendingIntent pendingIntent = createPendingIntent(intent);

            // On API 23 and later, setAlarmClock also gives the system a PendingIntent that opens
            // MainActivity_ with ACTION_EDIT_ALARM when the user taps the shown alarm; older
            // versions get a plain RTC_WAKEUP alarm.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
            {
                Intent showIntent = new Intent(mContext, MainActivity_.class);
                showIntent.setAction(ACTION_EDIT_ALARM);
                PendingIntent showPendingIntent = PendingIntent.getActivity(mContext, 10, showIntent, 0);

                sLogger.debug("set alarm clock");
                getAlarmManager().setAlarmClock(new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis(), showPendingIntent), pendingIntent);
            }
            else
            {
                sLogger.debug("set alarm");
                getAlarmManager().set(
                    AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    pendingIntent);
            }

            // Integer division truncates, so 90500 ms left is logged as 90s.
            long seconds = diffMillis / 1000;
            sLogger.debug("alarm set to {} ({}s from now)", sDateFormat.format(mCalendar.getTime()), seconds);
        }
    }

    protected abstract Intent createTriggerIntent();
    protected abstract Intent createUnsetIntent();
    protected abstract PendingIntent createPendingIntent(Intent intent);

    private AlarmManager getAlarmManager()
    {
        return (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
    }
}
