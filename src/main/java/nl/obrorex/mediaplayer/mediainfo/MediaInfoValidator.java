/*
 * Predicate used by MediaInfoFilter. Returning false drops the item from the filtered result.
 */
package nl.obrorex.mediaplayer.mediainfo;

import nl.obrorex.mediaplayer.MediaInfo;

public interface MediaInfoValidator {
    boolean isValid(MediaInfo mediaInfo);
}
