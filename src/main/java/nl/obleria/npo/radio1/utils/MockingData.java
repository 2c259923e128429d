/*
 * Fills the podcast table with six fixed sample podcasts. It first deletes every existing row
 * through the DAO held by the podcast service. The entries differ in their numeric arguments and
 * dates, and include two null dates and a zero in the duration-like position.
 */
package nl.obleria.npo.radio1.utils;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.util.Date;

import nl.obleria.npo.radio1.data.sqlite.models.Podcast;
import nl.obleria.npo.radio1.services.podcast.PodcastService_;

public class MockingData {

    public static void setPodcasts(Context context) throws Exception {

        Dao<Podcast, Integer> dao = PodcastService_.getInstance_(context).getDao();
        // Clearing first means that, when every create succeeds, the table holds only these six
        // sample rows afterwards.
        dao.deleteBuilder().delete();

        // Offsets are in milliseconds, so -90000 puts the date 90 seconds before now, and -172800
        // puts it about 173 seconds before.
        Podcast podcasts[] = new Podcast[]{
                new Podcast(1, "NTR Kunststof Radio 1", "Podcast description", "http://www.broadcaster-one.example/static/img/content/podcast/kunststofradio.jpg", "Item Title 1", "Item Description 1",
                        "http://stream.media.example/broadcaststream/file/461638.mp3", 45000, getDateWithOffset(0), 0),
                new Podcast(2, "3voor12 Niet Te Missen 1", "Podcast description", "http://images.media.example/image/s325/c325x216/s325x216/235576.jpg", "Item Title 2", "Item Description 2",
                        "http://stream.media.example/broadcaststream/file/461638.mp3", 60000, getDateWithOffset(-120), 60000),
                new Podcast(3, "NTR Kunststof Radio 2", "Podcast description", "http://images.media.example/image/s325/c325x216/s325x216/422409.jpg", "Item Title 3", "Item Description 3",
                        "http://stream.media.example/broadcaststream/file/461638.mp3", 120000, getDateWithOffset(-90000), 60000),
                new Podcast(4, "3voor12 Niet Te Missen 2", "Podcast description", "http://images.media.example/image/s325/c325x216/s325x216/49854.jpg", "Item Title 4", "Item Description 4",
                        "http://stream.media.example/broadcaststream/file/461638.mp3", 60 * 60000, getDateWithOffset(-172800), 0),
                new Podcast(5, "NTR Kunststof Radio 3", "Podcast description", "http://www.broadcaster-two.example/images/teaser-1.jpg", "Item Title 5", "Item Description 5",
                        "http://stream.media.example/broadcaststream/file/461638.mp3", 2 * 60 * 60000, null, 0),
                new Podcast(6, "3voor12 Niet Te Missen 3", "Podcast description", "http://www.broadcaster-two.example/images/teaser-2.jpg", "Item Title 6", "Item Description 6",
                        "http://stream.media.example/broadcaststream/file/461638.mp3", 0, null, 0),
        };


        // Each create inserts one row. An exception stops the loop and propagates to the caller,
        // leaving the rows already created in place.
        for (int i = 0; i < podcasts.length; i++) {
            dao.create(podcasts[i]);
        }
    }

    /**
     * Adds offset milliseconds to the current time, so a negative offset gives a past date; for
     * example, -120 is 0.12 s ago.
     */
    private static Date getDateWithOffset(long offset) {
        long now = new Date().getTime();
        long expiresAt = now + offset;
        return new Date(expiresAt);
    }
}
