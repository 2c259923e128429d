/*
 * Links one LocalMediaInfo to one Playlist and records the item's position, when it was added and
 * last played, and whether it still counts as recently added.
 */
package nl.obleria.npo.radio1.data.sqlite.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import nl.obrorex.codex.utils.ObjectUtils;

@DatabaseTable
public class PlaylistItem {

    @DatabaseField(generatedId = true, columnName = "_id")
    private int id;

    @DatabaseField(index = true)
    private Date lastPlayed;

    @DatabaseField(index = true)
    private Date added;

    @DatabaseField(index = true, defaultValue = "0")
    private int order;

    @DatabaseField(defaultValue = "true")
    private boolean recentlyAdded;

    /**
     * This field has no foreignAutoRefresh, so a loaded item's playlist has only its id filled in.
     */
    @DatabaseField(foreign = true)
    private Playlist playlist;

    /**
     * foreignAutoRefresh loads the full media info when the item is read, and that media info then
     * loads its metadata through its own refresh.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private LocalMediaInfo localMediaInfo;

    public PlaylistItem() { }

    /**
     * Starts with the same values as the column defaults, order 0 and recentlyAdded true, and sets
     * added to the current time.
     */
    public PlaylistItem(Playlist playlist, LocalMediaInfo localMediaInfo) {
        this.playlist = playlist;
        this.localMediaInfo = localMediaInfo;
        this.added = new Date();
        this.order = 0;
        this.recentlyAdded = true;
    }

    public int getId() {
        return id;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public void setPlaylist(Playlist playlist) {
        // Playlist does not override equals, so this compares references. Any other instance, even
        // one for the same row, resets added to now. A null argument throws.
        if (!playlist.equals(this.playlist)) {
            this.playlist = playlist;
            this.added = new Date();
        }
    }

    public LocalMediaInfo getLocalMediaInfo() {
        return localMediaInfo;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Date getLastPlayed() {
        return lastPlayed;
    }

    public void setLastPlayed(Date lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public Date getAdded() {
        return added;
    }

    public void setAdded(Date added) {
        this.added = added;
    }

    public String toString() {
        return ObjectUtils.objectToString(this, id);
    }

    public boolean isRecentlyAdded() {
        return recentlyAdded;
    }

    public void setRecentlyAdded(boolean recentlyAdded) {
        this.recentlyAdded = recentlyAdded;
    }
}
