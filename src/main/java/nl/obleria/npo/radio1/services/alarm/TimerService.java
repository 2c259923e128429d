/*
 * Sleep timer that stops the shared media player after a set time. It owns one RadioTimer (id 1,
 * tag "timer") whose alarm delivers an intent back to this service, and onHandleIntent then stops
 * the MediaPlayerService player. The duration comes from the timerMillis preference, which
 * defaults to 15 minutes.
 */
package nl.obleria.npo.radio1.services.alarm;

import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Date;

import nl.obrorex.mediaplayer.MediaPlayerService_;
import nl.obrorex.poetry.core.services.LocalIntentService;
import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.data.configuration.Preferences_;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EIntentService;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EIntentService
public class TimerService
    extends LocalIntentService<TimerService>
{
    private RadioTimer mTimer;

    @Pref
    protected Preferences_ mPreferences;

    @App
    protected Application mApplication;

    public TimerService()
    {
        super("TimerService");
    }

    @AfterInject
    public void onAfterInject()
    {
        mTimer = new RadioTimer(this, 1);
        mTimer.setTag("timer");

        // A stored 0 is taken as unset and replaced by 15 * 60 * 1000 = 900000 ms.
        if (mPreferences.timerMillis().get() == 0)
        {
            mPreferences.timerMillis().put(15 * 60 * 1000L);
        }
    }

    public void set()
    {
        // For example, 900000 ms becomes 900 seconds from now.
        long diffSeconds = mPreferences.timerMillis().get() / 1000;
        set((int)diffSeconds);
    }

    public void set(int seconds)
    {
        mTimer.set(seconds);
    }

    public void unset()
    {
        mTimer.unset();
    }

    public boolean isSet()
    {
        return mTimer.isSet();
    }

    public Calendar getTime()
    {
        return mTimer.getTime();
    }

    public long getTimeLeft()
    {
        // While the timer is pending, this returns the remaining milliseconds, floored at 0;
        // otherwise it returns the configured duration.
        return mTimer.isSet() ?
            Math.max(0, mTimer.getTime().getTime().getTime() - new Date().getTime()) :
            getDefaultMillis();
    }

    public long getDefaultMillis()
    {
        return mPreferences.timerMillis().get();
    }

    public void setDefaults(int hours, int minutes)
    {
        // 1 hour 30 minutes gives (3600 + 1800) * 1000 = 5400000 ms; the L suffix makes the final
        // multiplication long.
        long millis = (hours * 60 * 60 + minutes * 60) * 1000L;
        mPreferences.timerMillis().put(millis);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // Any intent that reaches this service, including the timer's trigger, stops playback.
        MediaPlayerService_.getInstance_(mApplication).getMediaPlayer().stop();
    }

    private class RadioTimer
        extends RadioAlarm
    {
        public RadioTimer(Context context, int id)
        {
            super(context, id);
        }

        @Override
        protected Intent createTriggerIntent()
        {
            Intent intent = new Intent(getContext(), TimerService_.class);
            intent.putExtra("tag", getTag());
            return intent;
        }

        @Override
        protected Intent createUnsetIntent()
        {
            // Same component as the trigger intent and likewise no action, so it matches that
            // intent for cancelling even without the tag extra.
            return new Intent(getContext(), TimerService_.class);
        }
    }
}
