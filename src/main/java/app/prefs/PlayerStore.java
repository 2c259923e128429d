package app.prefs;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Sends player events and exposes them as a SharedFlow for observers.
 */
public interface PlayerStore {
    public abstract void sendEvent(String event);

    public abstract SharedFlow<String> playerFlow();
}
