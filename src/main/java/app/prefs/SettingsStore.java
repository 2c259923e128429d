package app.prefs;

import kotlinx.coroutines.flow.Flow;

public interface SettingsStore {
    /**
     * Notification settings: each is a stored flag with a flow and a setter, plus topic
     * subscriptions, one by its name or the preferred ones together.
     */
    public abstract Flow<Boolean> areNewEpisodesNotificationsAllowed();

    public abstract void setAskedForNotificationPermission(boolean value);

    public abstract void setNewEpisodesNotificationsAllowed(boolean value);

    public abstract Flow<Boolean> areNotificationsAllowed();

    public abstract Flow<Boolean> areGeneralNotificationsAllowed();

    public abstract void setNotificationsAllowed(boolean value);

    public abstract void setPollsNotificationsAllowed(boolean value);

    public abstract void subscribeToPreferredTopics(boolean value);

    public abstract void subscribeToTopic(String topic, boolean value);

    public abstract Flow<Boolean> hasAskedForNotificationPermission();

    public abstract void setGeneralNotificationsAllowed(boolean value);

    public abstract Flow<Boolean> arePollsNotificationsAllowed();
}
