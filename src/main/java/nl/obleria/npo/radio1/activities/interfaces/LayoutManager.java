/*
 * Declares the component that arranges the video container: the lifecycle calls start, show, hide
 * and stop; a current Mode that can be read, set and observed as a stream of changes; fullscreen
 * toggling; and configuring the prominent mode from video parameters, which may be null. Events
 * holds the string names for layout change and fullscreen enter and exit events.
 */
package nl.obleria.npo.radio1.activities.interfaces;

import nl.obrorex.poetry.core.annotations.Nullable;
import nl.obleria.npo.radio1.data.internal.VideoParameters;
import nl.obleria.npo.radio1.views.VideoContainerView;

import rx.Observable;

public interface LayoutManager {
    void start();
    void show();
    void hide();
    void stop();

    VideoContainerView getVideoContainerView();

    Mode getMode();
    void setMode(Mode videoLayoutMode);
    Observable<Mode> getModeObservable();

    void toggleFullscreen();
    void configureProminentMode(@Nullable VideoParameters videoParameters);

    enum Mode {
        VIDEO_PROMINENT,
        VIDEO_BACKGROUND,
        VIDEO_FULLSCREEN,
        VIDEO_OFF;
    }

    /**
     * The event names use a VideoLayoutManager.Events prefix, so listeners must match these exact
     * strings, not this interface's own name.
     */
    final class Events
    {
        public static final String sLayoutChanged = "nl.obleria.npo.radio1.activities.beans.VideoLayoutManager.Events.sLayoutChanged";
        public static final String sEnterFullscreen = "nl.obleria.npo.radio1.activities.beans.VideoLayoutManager.Events.sEnterFullscreen";
        public static final String sExitFullscreen = "nl.obleria.npo.radio1.activities.beans.VideoLayoutManager.Events.sExitFullscreen";
    }
}
