/*
 * ORMLite and Jackson model of an alarm profile: a named entry tied to a channel, with remote
 * sound and image URLs and optional downloaded local copies. The changed counter comes from stored
 * or deserialized data. Each local-file setter records the counter value at that moment, so
 * isChanged reports when either copy is behind. isAvailable requires both local files unless the
 * id equals the stream profile constant.
 */
package nl.obleria.npo.radio1.data.sqlite.models;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;

import nl.obrorex.codex.utils.ObjectUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable
public class AlarmProfile
{

  /**
   * Only loading or deserializing sets this value, since no method here writes it. isChanged
   * compares it with the two per-file snapshots.
   */
  @DatabaseField
  private int changed;

  @DatabaseField(foreign = true, foreignAutoRefresh = true, index = true)
  private Channel channel;

  @DatabaseField(columnName = "_id", id = true)
  private int id;

  @DatabaseField(index = true)
  private String name;

  @DatabaseField
  private String sound;

  @DatabaseField
  private String image;

  @DatabaseField
  private String url;

  @DatabaseField(foreign = true, foreignAutoRefresh = true, index = true)
  private LocalFile localSoundFile;

  @DatabaseField(foreign = true, foreignAutoRefresh = true, index = true)
  private LocalFile localImageFile;

  /**
   * Snapshot of changed taken when the matching setter last ran. With everything at the default 0,
   * the profile does not count as changed.
   */
  @DatabaseField
  private int localSoundFileChanged;
  @DatabaseField
  private int localImageFileChanged;

  public static final int sStreamProfileId = -1234;

  public AlarmProfile()
  {
  }

  public AlarmProfile(int id, String name)
  {
    this.id = id;
    this.name = name;
  }

  public int getId()
  {
    return id;
  }

  public Channel getChannel()
  {
    return channel;
  }

  public String getName()
  {
    return name;
  }

  public LocalFile getLocalSoundFile()
  {
    return localSoundFile;
  }

  public LocalFile getLocalImageFile()
  {
    return localImageFile;
  }

  public String getSoundUrl()
  {
    return sound;
  }

  public String getImageUrl()
  {
    return image;
  }

  public String getUrl()
  {
    return url;
  }

  public void setSoundFile(LocalFile file)
  {
    this.localSoundFile = file;
    // Recording the current counter marks the sound copy as up to date for isChanged.
    this.localSoundFileChanged = this.changed;
  }

  public void setImageFile(LocalFile file)
  {
    this.localImageFile = file;
    this.localImageFileChanged = this.changed;
  }

  public Uri getLocalSoundUri()
  {
    Uri uri = null;
    if (localSoundFile != null)
    {
      File file = new File(localSoundFile.getLocalPath());
      // The result is the bare absolute path with no file scheme.
      uri = Uri.parse(file.getAbsolutePath());
    }
    return uri;
  }

  public Uri getLocalImageUri()
  {
    Uri uri = null;
    if (localImageFile != null)
    {
      File file = new File(localImageFile.getLocalPath());
      uri = Uri.parse(file.getAbsolutePath());
    }
    return uri;
  }

  /**
   * Check to see if both the local image file and the local sound file are present
   *
   * @return true if both are present, or if this is the stream profile
   */

  public boolean isAvailable()
  {
    return (localImageFile != null && localSoundFile != null) || isStreamProfile();
  }

  public boolean isChanged()
  {
    // For example, changed 3 with an image snapshot of 3 and a sound snapshot of 2 returns true
    // until setSoundFile runs again.
    return this.changed != this.localImageFileChanged || this.changed != this.localSoundFileChanged;
  }

  @Override
  public String toString()
  {
    return ObjectUtils.objectToString(this,
        /* fields: */ id);
  }

  public boolean isStreamProfile()
  {
    return id == sStreamProfileId;
  }
}
