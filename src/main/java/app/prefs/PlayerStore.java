package app.prefs;

import app.state.SharedFlow;

/**
 * Sets the player id and exposes a SharedFlow for observers.
 */
public interface PlayerStore {
    public abstract void setPlayerId(String id);

    public abstract SharedFlow playerFlow();
}
