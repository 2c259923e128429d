/*
 * Maps a list of SubtitleDTO to Subtitle domain objects inside a TResult, turning a
 * PreviousMapperError into a failure result instead of letting it propagate.
 */
package app.subtitle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import nl.telmelia.player.library.data.stream_link.model.SubtitleDTO;
import nl.telmelia.player.library.domain.extensions.PreviousMapperError;
import nl.telmelia.player.library.domain.extensions.ResultUnwrapper;
import nl.telmelia.player.library.domain.extensions.TResult;
import nl.telmelia.player.library.domain.stream_link.model.Subtitle;
import nl.telmelia.player.library.mapper.MappedSubtitle;

public final class SubtitleMapper {
    public TResult<List<Subtitle>> mapSubtitles(List<SubtitleDTO> data) {
        TResult success;
        TResult result;
        try {
            TResult.Factory companion = TResult.Factory;
            ResultUnwrapper resultUnwrapper = ResultUnwrapper.INSTANCE;
            // nonNull runs inside the outer try, so a PreviousMapperError it raises becomes the
            // failure result for the whole call.
            Iterable list = (Iterable) resultUnwrapper.nonNull(data);
            // Presized to the input size when the input is a Collection, else to 10; three DTOs
            // give a capacity of three.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                TResult result2;
                try {
                    TResult.Factory companion2 = TResult.Factory;
                    ResultUnwrapper resultUnwrapper2 = ResultUnwrapper.INSTANCE;
                    SubtitleDTO subtitleDTO = (SubtitleDTO) it.next();
                    // Each DTO is passed twice to MappedSubtitle alongside the unwrapper, and a
                    // PreviousMapperError here gives a failure for that item only.
                    result2 = companion2.success(new MappedSubtitle(resultUnwrapper2, subtitleDTO, subtitleDTO));
                } catch (PreviousMapperError e) {
                    result2 = TResult.Factory.failure(e.getException());
                }
                // unwrap sits outside the inner try, so a PreviousMapperError it throws reaches
                // the outer catch and fails the whole list.
                arrayList.add((Subtitle) resultUnwrapper.unwrap(result2));
            }
            success = companion.success((List) arrayList);
        } catch (PreviousMapperError e2) {
            success = TResult.Factory.failure(e2.getException());
        }
        result = success;
        return (TResult<List<Subtitle>>) result;
    }
}
