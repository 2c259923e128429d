package app.prefs;

import analytics.AnalyticsEvent2;
import analytics.PageTracking;

/**
 * Called with page tracking data when a setting changes or is removed.
 */
public interface SettingsListener {
    public abstract void onChange(PageTracking pageTracking, AnalyticsEvent2 analyticsEvent2);

    public abstract void onRemove(PageTracking pageTracking);
}
