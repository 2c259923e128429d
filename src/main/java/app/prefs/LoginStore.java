package app.prefs;

import java.time.ZonedDateTime;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * App settings kept in the preferences store: first open, time spent in the background, the
 * power-saving exemption, the push-settings reset and the in-app review request.
 * setRejectedPowerSavingExemption and shouldAskForInAppReview suspend.
 */
public interface LoginStore {
    public abstract void setResetPushSettings(boolean autoLogin);

    public abstract void setFirstTimeOpened(boolean loggedIn);

    public abstract Flow<Boolean> shouldResetPushSettings();

    public abstract StateFlow<Boolean> expiry();

    public abstract Object shouldAskForInAppReview(Continuation<? super Boolean> continuation);

    public abstract void updateInAppReviewRequest();

    public abstract Flow<Boolean> shouldAskForPowerSavingExemption();

    public abstract void setPositiveInAppReviewRequest();

    public abstract Object setRejectedPowerSavingExemption(boolean value, Continuation<? super Unit> continuation);

    public abstract Flow<Boolean> isFirstTimeOpened();

    public abstract void setBackgroundExpired(boolean expired);

    public abstract void updateAppInBackgroundDate(ZonedDateTime time);
}
