package app.prefs;

import nl.obleria.npo.domain.model.Profile;

import app.state.Flow;

/**
 * Profile and profile id are set separately, and each has its own flow.
 */
public interface ProfileStore {
    public abstract Flow profileFlow();

    public abstract void setProfileId(String id);

    public abstract void setProfile(Profile profile);

    public abstract Flow profileIdFlow();
}
