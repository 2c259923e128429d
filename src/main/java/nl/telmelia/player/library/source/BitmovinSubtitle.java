/*
 * Holds one subtitle: the url and label come from the caller, and iso is copied from the player
 * track.
 */
package nl.telmelia.player.library.source;

import com.bitmovin.player.api.media.subtitle.SubtitleTrack;

import nl.telmelia.player.library.domain.stream_link.model.Subtitle;

public final class BitmovinSubtitle implements Subtitle {
    public final String url;
    public final String label;
    public final String iso;

    public BitmovinSubtitle(String url, String label, SubtitleTrack subtitleTrack) {
        this.url = url;
        this.label = label;
        // iso takes the track's label, not its language, so it holds whatever label string the
        // player track carries.
        this.iso = subtitleTrack.getLabel();
    }

    @Override
    public final String getIso() {
        return this.iso;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }
}
