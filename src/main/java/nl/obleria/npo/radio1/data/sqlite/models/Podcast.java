/*
 * Stores a podcast feed and a single episode of it together in one row. The feed-level text sits
 * beside the episode's text, audio URL, duration, publication date, playback progress and an
 * optional linked Download row. The primary key is supplied by the caller, not generated, and
 * last_updated can only be written through its setter.
 */
package nl.obleria.npo.radio1.data.sqlite.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import nl.obrorex.codex.utils.ObjectUtils;
import nl.obrorex.poetry.data.json.annotations.MapFrom;

@DatabaseTable
public class Podcast {
    /**
     * id = true without generatedId, so the value set here is the primary key and two podcasts
     * with the same id refer to the same row.
     */
    @DatabaseField(columnName = "_id", id = true)
    @MapFrom("id")
    private int mId;
    
    @DatabaseField(columnName = "title")
    private String mTitle;

    @DatabaseField(columnName = "feed_url")
    @MapFrom("url")
    private String mFeedUrl;
    
    @DatabaseField(columnName = "description")
    private String mDescription;

    @DatabaseField(columnName = "image_url")
    private String mImageUrl;

    /**
     * Kept as text exactly as given, and never parsed into a Date.
     */
    @DatabaseField(columnName = "feed_modified_date")
    private String mFeedModifiedDate;

    @DatabaseField(columnName = "item_title")
    private String mItemTitle;

    @DatabaseField(columnName = "item_description")
    private String mItemDescription;

    @DatabaseField(columnName = "item_mp3_url")
    private String mItemMp3Url;

    /**
     * The constructor takes an int here and widens it to long. The setter names its parameter
     * millis.
     */
    @DatabaseField(columnName = "item_duration")
    private long mItemDuration;

    @DatabaseField(columnName = "item_publication_date")
    private Date mItemPublicationDate;

    /**
     * The column holds only the Download row's id. foreignAutoRefresh loads that row's fields when
     * the podcast is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "item_download")
    private Download mItemDownload;

    @DatabaseField(columnName = "item_progress")
    private long mItemProgress;

    @DatabaseField(columnName = "last_updated")
    private long mLastUpdated;

    public Podcast() {
    }

    /**
     * The feed URL, feed modification date, download and last-updated time are not set here, so
     * they stay null or 0 until their setters run.
     */
    public Podcast(int id, String title, String description, String imageUrl, String itemTitle, String itemDescription, String itemMp3Url, int duration, Date itemPublicationDate, long progress) {
        this.mId = id;
        this.mTitle = title;
        this.mDescription = description;
        this.mImageUrl = imageUrl;
        this.mItemTitle = itemTitle;
        this.mItemDescription = itemDescription;
        this.mItemMp3Url = itemMp3Url;
        this.mItemDuration = duration;
        this.mItemPublicationDate = itemPublicationDate;
        this.mItemProgress = progress;
    }
    
    public int getId() {
        return mId;
    }
    public void setId(int id) {
        this.mId = id;
    }
    
    public String getFeedUrl() {
        return mFeedUrl;
    }
    
    public void setFeedUrl(String feedUrl) {
        this.mFeedUrl = feedUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getFeedModifiedDate() {
        return mFeedModifiedDate;
    }

    public void setFeedModifiedDate(String feedModifiedDate) {
        this.mFeedModifiedDate = feedModifiedDate;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public Date getItemPublicationDate() {
        return mItemPublicationDate;
    }

    public void setItemPublicationDate(Date itemPublicationDate) {
        mItemPublicationDate = itemPublicationDate;
    }

    public String getItemTitle() {
        return mItemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.mItemTitle = itemTitle;
    }

    public String getItemDescription() {
        return mItemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.mItemDescription = itemDescription;
    }

    public String getItemMp3Url() {
        return mItemMp3Url;
    }

    public void setItemMp3Url(String itemMp3Url) {
        this.mItemMp3Url = itemMp3Url;
    }

    public Download getItemDownload() {
        return mItemDownload;
    }

    public void setItemDownload(Download itemDownload) {
        this.mItemDownload = itemDownload;
    }

    public long getItemDuration() {
        return mItemDuration;
    }

    public void setItemDuration(long millis) {
        this.mItemDuration = millis;
    }

    public long getItemProgress() {
        return mItemProgress;
    }

    public void setItemProgress(long itemProgress) {
        this.mItemProgress = itemProgress;
    }

    @Override
    public String toString() {
        // Passes the class, not the instance, to objectToString, unlike the other models.
        return ObjectUtils.objectToString(this.getClass(), mId);
    }

    /**
     * There is no matching getter. The value only reaches the last_updated column when the podcast
     * is saved.
     */
    public void setLastUpdated(long timeInMillis) {
        mLastUpdated = timeInMillis;
    }
}
