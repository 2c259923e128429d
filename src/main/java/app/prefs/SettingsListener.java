/*
 * PageTracking callbacks: onChange also receives an AnalyticsEvent, while onRemove gets only the
 * PageTracking.
 */
package app.prefs;

import analytics.AnalyticsEvent;
import analytics.PageTracking;

public interface SettingsListener {
    public abstract void onChange(PageTracking pageTracking, AnalyticsEvent analyticsEvent2);

    public abstract void onRemove(PageTracking pageTracking);
}
