/*
 * Holds one action as an ORMLite row keyed by an assigned _id column, with optional start and end
 * times stored as epoch seconds. The Date and Calendar getters convert those seconds on each call,
 * and isActive and isFinished compare them with the current clock. The row links to a channel and
 * to push notification and tracking feature rows, and unknown JSON properties are ignored when it
 * is read from JSON.
 */
package nl.obleria.npo.radio1.data.sqlite.models.action;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Calendar;
import java.util.Date;

import nl.obrorex.poetry.core.annotations.Nullable;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable
public class Action extends BaseDaoEnabled<Action, Integer> {

    /**
     * Assigned rather than generated, so the caller must supply a unique value for each action.
     */
    @DatabaseField (columnName = "_id", id = true)
    public int id;

    @DatabaseField (index = true)
    public String name;

    @DatabaseField
    public String description;

    /**
     * Start day/time of the action in seconds. (Optional) Set NULL when there's no such day/time.
     */
    @DatabaseField
    public Long startTime;

    @Nullable
    public Date getStartDate(){
        // The multiplication is done in long because startTime is a Long, so 1500000000 seconds
        // becomes 1500000000000 ms without int overflow.
        return startTime != null ? new Date(startTime * 1000) : null;
    }

    /**
     * End day/time of the action in seconds. (Optional) Set NULL when there's no such day/time.
     */
    @DatabaseField
    public Long endTime;

    @Nullable
    public Date getEndDate(){
        return endTime != null ? new Date(endTime * 1000) : null;
    }

    @Nullable
    public Calendar getStartCalendar(){
        final Date date = getStartDate();
        if (date != null){
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        }
        else {
            return null;
        }
    }

    @Nullable
    public Calendar getEndCalendar(){
        final Date date = getEndDate();
        if (date != null){
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        }
        else {
            return null;
        }
    }

    /**
     * An action with neither bound is always active. Otherwise it is active from start through end
     * inclusive, and a missing bound is left open. For example, a start an hour ago with no end
     * gives true.
     */
    public boolean isActive(){
        final Date start_date = getStartDate();
        final Date end_date = getEndDate();
        if (start_date == null && end_date == null){
            return true;
        }

        final Date now = new Date();
        if (start_date != null && start_date.compareTo(now) > 0){
            return false;
        }
        if (end_date != null && end_date.compareTo(now) < 0){
            return false;
        }

        return true;
    }

    /**
     * Unlike isActive, an action with no end time is never finished, even if its start has passed.
     */
    public boolean isFinished(){
        final Date end_date = getEndDate();
        return end_date != null && end_date.compareTo(new Date()) < 0;
    }

    @DatabaseField (index = true)
    public boolean hidden;

    /**
     * This flag indicates whether the user has at *some-point* been subscribed to this action.
     */
    @DatabaseField (defaultValue = "false", index = true)
    public boolean subscribedAtLeastOnce;

    /**
     * The date the user participated in this action.
     */
    @DatabaseField
    public Date participationDate;

    /**
     * A direct link to the action on the web.
     */
    @DatabaseField
    public String url;

    /**
     * foreignAutoRefresh makes ORMLite query the feature row whenever the action is loaded, so the
     * getter returns a filled object rather than one holding only its id.
     */
    @DatabaseField (foreign = true, index = true, foreignAutoRefresh = true)
    private PushNotificationFeature push_notification;

    public PushNotificationFeature getPushNotificationFeature(){
        return push_notification;
    }

    @DatabaseField (foreign = true, index = true, foreignAutoRefresh = true)
    private CzarTrackingFeature czar_tracking;

    /**
     * Without auto refresh, only the channel's id is filled after a load, so its other fields need
     * a refresh through the channel's DAO.
     */
    @DatabaseField(foreign = true, index = true)
    public Channel channel;

}
