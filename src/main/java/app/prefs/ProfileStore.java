package app.prefs;

import kotlinx.coroutines.flow.Flow;
import nl.obleria.npo.domain.model.Profile;

/**
 * The messenger's stored profile and messaging token, each with its own flow.
 */
public interface ProfileStore {
    public abstract Flow<Profile> getCachedUserProfile();

    public abstract void setMessagingToken(String token);

    public abstract void saveUserProfile(Profile profile);

    public abstract Flow<String> getMessagingToken();
}
