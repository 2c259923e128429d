package app.prefs;

import nl.obleria.npo.domain.model.AudioQualityOption;
import nl.obleria.npo.domain.model.DarkThemeOption;

import app.state.Flow;

/**
 * Audio quality and dark theme options, each with a setter and a flow, plus separate boolean
 * flags.
 */
public interface AudioDarkStore {
    public abstract Flow flagHFlow();

    public abstract void setAudioQuality(AudioQualityOption option);

    public abstract void setFlagB(boolean value);

    public abstract void setDarkTheme(DarkThemeOption option);

    public abstract Flow audioQualityFlow();

    public abstract void setFlagC(boolean value);

    public abstract Flow darkThemeFlow();

    public abstract Flow flagGFlow();
}
