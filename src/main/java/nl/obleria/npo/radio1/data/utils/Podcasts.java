/*
 * Reports whether a podcast's stored MP3 data is missing, or older than a given newest feed item
 * date, and so needs downloading again.
 */
package nl.obleria.npo.radio1.data.utils;

import java.util.Date;

import nl.obleria.npo.radio1.data.sqlite.models.Podcast;

public class Podcasts {

    public static boolean mustDownloadMp3(Podcast podcast) {
        return podcast.getItemMp3Url() == null
                || podcast.getItemMp3Url().isEmpty()
                || podcast.getItemDownload() == null
                || podcast.getItemPublicationDate() == null;
    }

    /**
     * Short-circuiting means compareTo runs only once the stored publication date is known to be
     * non-null; a newer feed date then forces a download.
     */
    public static boolean mustDownloadMp3(Podcast podcast, Date newestItemDate) {
        return mustDownloadMp3(podcast) || newestItemDate.compareTo(podcast.getItemPublicationDate()) > 0;
    }
}
