/*
 * Returns the subset of a MediaInfo list that passes every validator, keeping the original order.
 */
package nl.obrorex.mediaplayer.mediainfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.obrorex.mediaplayer.MediaInfo;

public class MediaInfoFilter<Type extends MediaInfo> {
    private final List<Type> mMediaInfos;
    /**
     * Both lists are stored by reference. Changes a caller makes to them before doFilter runs
     * affect the result.
     */
    private final Iterable<MediaInfoValidator> mValidators;

    public MediaInfoFilter(List<Type> mediaInfos, List<MediaInfoValidator> validators) {
        mMediaInfos = mediaInfos;
        mValidators = validators;
    }

    public MediaInfoFilter(List<Type> mediaInfos, MediaInfoValidator...validators) {
        this(mediaInfos, Arrays.asList(validators));
    }

    /**
     * Builds a new list each call, so the input is never modified. With no validators every item
     * is kept, and an empty input gives an empty list.
     */
    public List<Type> doFilter() {
        List<Type> result = new ArrayList<Type>();
        for (Type mediaInfo : mMediaInfos) {
            if (isValid(mediaInfo)) {
                result.add(mediaInfo);
            }
        }
        return result;
    }

    /**
     * Stops at the first validator that returns false, so later validators are not called for that
     * item.
     */
    private boolean isValid(MediaInfo mediaInfo) {
        for (MediaInfoValidator validator : mValidators) {
            if (!validator.isValid(mediaInfo)) {
                return false;
            }
        }

        return true;
    }
}
