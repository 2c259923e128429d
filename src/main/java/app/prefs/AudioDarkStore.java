package app.prefs;

import kotlinx.coroutines.flow.Flow;

import nl.obleria.npo.domain.model.AudioQualityOption;
import nl.obleria.npo.domain.model.DarkThemeOption;

/**
 * Audio quality and dark theme options, each with a setter and a flow, plus the two boolean
 * settings: downloading episodes over mobile data and playing the next episode automatically.
 */
public interface AudioDarkStore {
    public abstract Flow<Boolean> isDownloadEpisodesOverMobileDataAllowed();

    public abstract void setAudioQuality(AudioQualityOption qualityOptions);

    public abstract void setDownloadEpisodesOverMobileData(boolean flag);

    public abstract void setDarkTheme(DarkThemeOption darkTheme);

    public abstract Flow<AudioQualityOption> getStreamQuality();

    public abstract void setAutoPlayNextEpisode(boolean flag);

    public abstract Flow<DarkThemeOption> getTheme();

    public abstract Flow<Boolean> isAutoPlayNextEpisodeAllowed();
}
