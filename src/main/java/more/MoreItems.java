/*
 * Fixed set of entries for the More screen. Each MoreItem pairs a string resource id, a MoreType
 * and a drawable resource id, and the last three constructor arguments are null. The items are
 * built once as static constants and handed out through accessors on the INSTANCE singleton, so
 * every caller shares the same objects. Some types reuse an icon: programs, broadcast items and
 * guide all use the guide drawable, and played tracks, classical playlists and classical concerts
 * all use the music drawable.
 */
package more;

import app.resources.DrawableResIds;
import app.resources.StringIds;

import nl.obleria.npo.domain.model.MoreItem;
import nl.obleria.npo.domain.model.MoreType;

public final class MoreItems {

    /**
     * The accessors are instance methods, so callers reach the items through this object.
     */
    public static final MoreItems INSTANCE = new MoreItems();

    /**
     * Static fields are set in declaration order during class initialization, before any accessor
     * can run.
     */
    private static final MoreItem newsItem = new MoreItem(Integer.valueOf(StringIds.moreNews), MoreType.NEWS, Integer.valueOf(DrawableResIds.icNews), null, null, null);

    private static final MoreItem podcastsItem = new MoreItem(Integer.valueOf(StringIds.morePodcasts), MoreType.PODCASTS, Integer.valueOf(DrawableResIds.icPodcasts), null, null, null);

    private static final MoreItem guideItem = new MoreItem(Integer.valueOf(StringIds.moreGuide), MoreType.GUIDE, Integer.valueOf(DrawableResIds.icGuide), null, null, null);

    private static final MoreItem messengerItem = new MoreItem(Integer.valueOf(StringIds.moreMessenger), MoreType.MESSENGER, Integer.valueOf(DrawableResIds.icMessenger), null, null, null);

    private static final MoreItem playedTracksItem = new MoreItem(Integer.valueOf(StringIds.morePlayedTracks), MoreType.PLAYED_TRACKS, Integer.valueOf(DrawableResIds.icMusic), null, null, null);

    private static final MoreItem programsItem = new MoreItem(Integer.valueOf(StringIds.morePrograms), MoreType.PROGRAMS, Integer.valueOf(DrawableResIds.icGuide), null, null, null);

    private static final MoreItem broadcastItemsItem = new MoreItem(Integer.valueOf(StringIds.moreBroadcastItems), MoreType.BROADCAST_ITEMS, Integer.valueOf(DrawableResIds.icGuide), null, null, null);

    private static final MoreItem favoritesItem = new MoreItem(Integer.valueOf(StringIds.moreFavorites), MoreType.FAVORITES, Integer.valueOf(DrawableResIds.icFavorites), null, null, null);

    private static final MoreItem downloadsItem = new MoreItem(Integer.valueOf(StringIds.moreDownloads), MoreType.DOWNLOADS, Integer.valueOf(DrawableResIds.icDownloads), null, null, null);

    private static final MoreItem alarmSleepTimerItem = new MoreItem(Integer.valueOf(StringIds.moreAlarmSleepTimer), MoreType.ALARM_SLEEP_TIMER, Integer.valueOf(DrawableResIds.icAlarm), null, null, null);

    private static final MoreItem otherChannelsItem = new MoreItem(Integer.valueOf(StringIds.moreOtherChannels), MoreType.OTHER_CHANNELS, Integer.valueOf(DrawableResIds.icChannels), null, null, null);

    private static final MoreItem settingsItem = new MoreItem(Integer.valueOf(StringIds.moreSettings), MoreType.SETTINGS, Integer.valueOf(DrawableResIds.icSettings), null, null, null);

    private static final MoreItem queueItem = new MoreItem(Integer.valueOf(StringIds.moreQueue), MoreType.QUEUE, Integer.valueOf(DrawableResIds.icQueue), null, null, null);

    private static final MoreItem classicalPlaylistsItem = new MoreItem(Integer.valueOf(StringIds.moreClassicalPlaylists), MoreType.CLASSICAL_PLAYLISTS, Integer.valueOf(DrawableResIds.icMusic), null, null, null);

    private static final MoreItem classicalConcertsItem = new MoreItem(Integer.valueOf(StringIds.moreClassicalConcerts), MoreType.CLASSICAL_CONCERTS, Integer.valueOf(DrawableResIds.icMusic), null, null, null);

    /**
     * A compile-time constant, so other classes that read it get the value 8 inlined.
     */
    public static final int ITEM_COUNT = 8;

    /**
     * Accessor names do not always match the field names: broadcastItem returns
     * broadcastItemsItem.
     */
    public final MoreItem broadcastItem() {
        return broadcastItemsItem;
    }

    public final MoreItem downloadsItem() {
        return downloadsItem;
    }

    public final MoreItem favoritesItem() {
        return favoritesItem;
    }

    public final MoreItem guideItem() {
        return guideItem;
    }

    public final MoreItem messengerItem() {
        return messengerItem;
    }

    public final MoreItem newsItem() {
        return newsItem;
    }

    public final MoreItem otherChannelsItem() {
        return otherChannelsItem;
    }

    public final MoreItem playedTracksItem() {
        return playedTracksItem;
    }

    public final MoreItem classicalPlaylistsItem() {
        return classicalPlaylistsItem;
    }

    public final MoreItem podcastsItem() {
        return podcastsItem;
    }

    public final MoreItem programsItem() {
        return programsItem;
    }

    public final MoreItem queueItem() {
        return queueItem;
    }

    public final MoreItem settingsItem() {
        return settingsItem;
    }

    public final MoreItem alarmSleepTimerItem() {
        return alarmSleepTimerItem;
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private MoreItems() {
    }
}
