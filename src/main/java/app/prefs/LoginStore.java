package app.prefs;

import java.time.ZonedDateTime;

import app.coroutines.Continuation;
import app.state.ConfigState;
import app.state.Flow;

/**
 * Login settings exposed as setters and flows. loadLogin and fetchLogin complete through a
 * Continuation and return Object.
 */
public interface LoginStore {
    public abstract void setAutoLogin(boolean enabled);

    public abstract void setLoggedIn(boolean isLoggedIn);

    public abstract Flow rememberFlow();

    public abstract ConfigState expiry();

    public abstract Object loadLogin(Continuation continuation);

    public abstract void clearLogin();

    public abstract Flow expiryFlow();

    public abstract void refreshLogin();

    public abstract Object fetchLogin(boolean forceRefresh, Continuation continuation);

    public abstract Flow loggedInFlow();

    public abstract void setRemembered(boolean enabled);

    public abstract void setExpiry(ZonedDateTime date);
}
