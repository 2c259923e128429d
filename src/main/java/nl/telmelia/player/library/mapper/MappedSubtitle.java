/*
 * Builds an immutable subtitle from two DTOs. The url and label come from the location and name of
 * the first DTO, each passed through resultUnwrapper.nonNull, while iso is read from the second
 * DTO.
 */
package nl.telmelia.player.library.mapper;

import nl.telmelia.player.library.data.stream_link.model.SubtitleDTO;
import nl.telmelia.player.library.domain.extensions.PreviousMapperError;
import nl.telmelia.player.library.domain.extensions.ResultUnwrapper;
import nl.telmelia.player.library.domain.stream_link.model.Subtitle;

public final class MappedSubtitle implements Subtitle {
    public final String url;
    public final String label;
    public final String iso;

    /**
     * The constructor declares PreviousMapperError, so it can stop during the nonNull steps,
     * before iso is read.
     */
    public MappedSubtitle(ResultUnwrapper resultUnwrapper, SubtitleDTO subtitleDTO, SubtitleDTO isoSubtitleDTO) throws PreviousMapperError {
        this.url = resultUnwrapper.nonNull(subtitleDTO.getLocation());
        this.label = resultUnwrapper.nonNull(subtitleDTO.getName());
        this.iso = isoSubtitleDTO.getIso();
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
