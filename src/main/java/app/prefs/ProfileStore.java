package app.prefs;

import nl.obleria.npo.domain.model.Profile;

import kotlinx.coroutines.flow.Flow;

/**
 * The messenger profile and the messaging token are stored separately, and each has its own
 * flow.
 */
public interface ProfileStore {
    public abstract Flow<Profile> getCachedUserProfile();

    public abstract void setMessagingToken(String token);

    public abstract void saveUserProfile(Profile profile);

    public abstract Flow<String> getMessagingToken();
}
