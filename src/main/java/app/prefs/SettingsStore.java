package app.prefs;

import app.state.Flow;

public interface SettingsStore {
    /**
     * Boolean flags: some expose only a setter, others only a flow. setNamedFlag addresses a flag
     * by its String key.
     */
    public abstract Flow flagFFlow();

    public abstract void setFlagI(boolean value);

    public abstract void setFlagE(boolean value);

    public abstract Flow flagCFlow();

    public abstract Flow flagBFlow();

    public abstract void setFlagG(boolean value);

    public abstract void setFlagJ(boolean value);

    public abstract void setFlagL(boolean value);

    public abstract void setNamedFlag(String key, boolean value);

    public abstract Flow flagHFlow();

    public abstract void setFlagA(boolean value);

    public abstract Flow flagKFlow();
}
