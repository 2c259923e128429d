package nl.obleria.npo.radio1.utils;

import android.content.Context;
import android.content.res.Resources;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.services.alarm.AlarmService;

public class AlarmTimerLocalizer {

    /**
     * Create the toast message shown upon setting the alarm. With the localized
     * strings from the xml files.
     * 
     * @param context
     *            The context for accessing resources
     * @param alarm
     *            The alarm service containing the chosen hours and minutes
     * @return Localized message of how much time until the alarm will finish
     * @throws NullPointerException
     *             when either of the parameters is missing
     */
    public static String getAlarmSetMessage(Context context, AlarmService alarm) {

        int mAlarmHours = alarm.getHours();
        int mAlarmMinutes = alarm.getMinutes();

        Date now = new Date();
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(now);
        /* Calendar.HOUR_OF_DAY is 24 hour clock */
        int currentHours = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMins = calendar.get(Calendar.MINUTE);

        int totalToSleep = mAlarmHours * 60 + mAlarmMinutes;
        int totalCurrent = currentHours * 60 + currentMins;

        int totalMins = 0;
        int totalHours = 0;

        // When the alarm time equals the current minute this branch is skipped, so the wait is a
        // full day (1440 minutes, shown as 24 hours). Example: now 23:50 (1430), alarm 00:10 (10)
        // gives 1440 - (1430 - 10) = 20 minutes.
        if (totalToSleep > totalCurrent) {
            totalMins = totalToSleep - totalCurrent;
        } else {
            /* Wait full day if alarm is set for 2 min ago */
            totalMins = ONE_DAY_IN_MINUTES - (totalCurrent - totalToSleep);
        }
        /* 60 minutes shorted to one hour minus the minutes left */
        while (totalMins >= 60) {
            totalMins -= 60;
            totalHours += 1;
        }

        Resources r = context.getResources();
        StringBuilder toastTxt = new StringBuilder();
        /* append strings from res/values/strings.xml */
        toastTxt.append(context.getResources().getString(R.string.alarm_is_set))
                .append(' ');
        // The hours part is left out below one hour; the minutes part is always written, singular
        // only for exactly 1.
        if (totalHours > 0) {
            toastTxt.append(Integer.toString(totalHours)).append(' ')
                    .append(r.getString(R.string.hour)).append(' ')
                    .append(r.getString(R.string.and)).append(' ');
        }
        toastTxt.append(Integer.toString(totalMins)).append(' ');
        if (totalMins == 1) {
            toastTxt.append(r.getString(R.string.minute));
        } else {
            toastTxt.append(r.getString(R.string.minutes));
        }
        toastTxt.append(' ').append(r.getString(R.string.from_now));

        return toastTxt.toString();
    }

    private static final int ONE_DAY_IN_MINUTES = 24 * 60;

}
