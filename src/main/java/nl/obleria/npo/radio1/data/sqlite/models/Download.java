/*
 * Persisted download job holding a unique source URL, the LocalFile it fills, a wifi-only flag and
 * a finished flag. Equality and hashing use only the generated id, so two unsaved downloads, both
 * with id 0, compare equal.
 */
package nl.obleria.npo.radio1.data.sqlite.models;

import android.support.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import nl.obrorex.codex.utils.ObjectUtils;

@DatabaseTable
public class Download
{

  @DatabaseField(columnName = "id", generatedId = true)
  private long mId;

  /**
   * The unique constraint makes inserting a second download with the same URL fail in the
   * database.
   */
  @DatabaseField(columnName = "url", unique = true)
  private String mUrl;

  @DatabaseField(columnName = "file", foreign = true, foreignAutoRefresh = true, index = true)
  private LocalFile mFile;

  /**
   * The column default of 0 reads as false for rows written without a value.
   */
  @DatabaseField(columnName = "wifi_only", defaultValue = "0")
  private boolean mWifiOnly;

  @DatabaseField(columnName = "finished", index = true)
  private boolean mFinished;

  public Download()
  {
  }

  public Download(String url, LocalFile file)
  {
    mUrl = url;
    mFile = file;
    mFinished = false;
  }

  public long getId()
  {
    return mId;
  }

  public String getUrl()
  {
    return mUrl;
  }

  public void setFile(@Nullable LocalFile file)
  {
    mFile = file;
  }

  public LocalFile getFile()
  {
    return mFile;
  }

  public void setFinished()
  {
    mFinished = true;
  }

  public boolean isFinished()
  {
    return mFinished;
  }

  public boolean isWifiOnly()
  {
    return mWifiOnly;
  }

  public void setWifiOnly(boolean wifiOnly)
  {
    mWifiOnly = wifiOnly;
  }

  @Override
  public String toString()
  {
    return ObjectUtils.objectToString(this, mId, mUrl);
  }

  @Override
  public boolean equals(Object object)
  {
    return object != null && getClass().equals(object.getClass()) && ((Download) object).getId() == getId();
  }

  @Override
  public int hashCode()
  {
    long id = getId();
    // Folds the high 32 bits into the low ones, as Long.hashCode does, so equal ids always give
    // equal hashes.
    return (int) (id ^ (id >>> 32));
  }

}
