/*
 * Link row joining a Channel to one ServerMediaInfo stream. The media info is auto-refreshed one
 * level deep when the row loads, while the channel field holds only its id until it is refreshed.
 */
package nl.obleria.npo.radio1.data.sqlite.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ChannelMediaInfo
{

  @DatabaseField(generatedId = true)
  private int id;

  @DatabaseField(foreign = true)
  private Channel channel;

  @DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
  private ServerMediaInfo mediaInfo;

  public Channel getChannel()
  {
    return channel;
  }

  public ServerMediaInfo getMediaInfo()
  {
    return mediaInfo;
  }

  public int getId()
  {
    return id;
  }
}
