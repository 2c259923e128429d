package app.prefs;

import app.state.Flow;

/**
 * Account data and status flows, with clear, refresh and a boolean flag setter.
 */
public interface AccountStore {
    public abstract Flow accountFlow();

    public abstract void clearAccount();

    public abstract Flow accountStatusFlow();

    public abstract void setAccountFlag(boolean flag);

    public abstract void refreshAccount();
}
