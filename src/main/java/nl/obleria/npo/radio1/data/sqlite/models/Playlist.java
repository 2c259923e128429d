/*
 * Maps a uniquely named playlist row whose items are PlaylistItem rows that point back to it
 * through their foreign playlist column.
 */
package nl.obleria.npo.radio1.data.sqlite.models;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import nl.obrorex.codex.utils.ObjectUtils;

@DatabaseTable
public class Playlist {

    @DatabaseField(generatedId = true, columnName = "_id")
    private int id;

    /**
     * Unique index: inserting a second playlist with the same name fails in the database.
     */
    @DatabaseField(uniqueIndex = true)
    private String name;

    /**
     * Eager, so ORMLite loads all items, sorted by their order column, as soon as the playlist is
     * read.
     */
    @ForeignCollectionField(orderColumnName = "order", eager = true)
    private ForeignCollection<PlaylistItem> items;

    public Playlist() { }

    public Playlist(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PlaylistItem> getItems() {
        // Copies the items into a fresh list, so callers can reorder or trim it without touching
        // the foreign collection.
        List<PlaylistItem> listPlaylistItems = new ArrayList<PlaylistItem>();
        for (PlaylistItem playListItem : items) {
            listPlaylistItems.add(playListItem);
        }
        return listPlaylistItems;
    }

    public String toString() {
        return ObjectUtils.objectToString(this, id, name);
    }
}
