/*
 * Stored channel record with its stream links, Radiobox ids and analytics settings. The streams
 * collection of ChannelMediaInfo rows is loaded eagerly. getStreams(Context) collects their
 * ServerMediaInfo ids and queries those rows through the app's database helper. It returns an
 * empty list rather than null when there are no streams or the query fails. getComScoreName falls
 * back from the stored name to a cleaned channel name, and then to an id-based name.
 */
package nl.obleria.npo.radio1.data.sqlite.models;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import nl.obrorex.codex.utils.ObjectUtils;
import nl.obrorex.comscore.utils.ComScoreUtils;
import nl.obrorex.poetry.core.annotations.Nullable;
import nl.obrorex.poetry.data.database.DatabaseHelper;
import nl.obrorex.poetry.data.json.annotations.ManyToManyField;
import nl.obleria.npo.radio1.data.sqlite.models.analytics.ComScoreConfiguration;

@DatabaseTable
public class Channel
{

  @DatabaseField(columnName = "_id", id = true)
  private int id;

  @DatabaseField
  private String url;

  @DatabaseField(index = true)
  private String name;

  @DatabaseField(index = true)
  private String type;

  /**
   * Boxed so that an absent value is stored and returned as null rather than 0.
   */
  @Nullable
  @DatabaseField(index = true)
  private Long radiobox_id;

  @Nullable
  @DatabaseField(index = true)
  private Long radiobox_parent_id;

  @DatabaseField(columnName = "comscore_configuration_id", foreign = true)
  private ComScoreConfiguration comscore_configuration;

  @DatabaseField(foreign = true)
  private AlarmProfile alarm_profile;

  /**
   * Eager loading fills this collection when the channel is read, and nested eager collections are
   * loaded at most two levels deep.
   */
  @ForeignCollectionField(eager = true, maxEagerForeignCollectionLevel = 2)
  @ManyToManyField(targetType = ServerMediaInfo.class)
  private ForeignCollection<ChannelMediaInfo> streams;

  /**
   * Stored in the column named sitestat; when it is non-null, getComScoreName returns it
   * unchanged.
   */
  @DatabaseField(columnName = "sitestat")
  private String comscore_name;

  public int getId()
  {
    return this.id;
  }

  public String getUrl()
  {
    return this.url;
  }

  public String getName()
  {
    return this.name;
  }

  public String getType()
  {
    return this.type;
  }


  public ForeignCollection<ChannelMediaInfo> getStreams()
  {
    return this.streams;
  }

  private List<Integer> getServerMediaInfoIds()
  {
    // Reads the foreign ServerMediaInfo key of each link row, in collection order.
    List<Integer> ids = new ArrayList<Integer>(this.streams.size() );
    for (ChannelMediaInfo channelmediainfo : this.streams)
      ids.add(channelmediainfo.getMediaInfo().getId() );
    return ids;
  }

  public List<ServerMediaInfo> getStreams(Context context)
  {
    List<ServerMediaInfo> results = null;

    DatabaseHelper databaseHelper = null;
    try
    {
      // The helper is obtained on every call and released in finally, whether or not the query
      // succeeds.
      databaseHelper = DatabaseHelper.getHelper(context, nl.obleria.npo.radio1.data.sqlite.DatabaseHelper.class);
      Dao<ServerMediaInfo, Integer> dao = databaseHelper.getDao(ServerMediaInfo.class);
      List<Integer> ids = getServerMediaInfoIds();
      if (!ids.isEmpty())
      {
        // SQL IN gives no ordering guarantee, so the results need not follow the order of the
        // streams collection.
        results = dao.queryBuilder().where().in("_id", ids).query();
      }
      else {
        // if we have no streams we return an empty ArrayList instead of null
        results = new ArrayList<ServerMediaInfo>();
      }
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      // if we have an exception we return an empty ArrayList instead of null
      results = new ArrayList<ServerMediaInfo>();
    }
    finally
    {
      DatabaseHelper.releaseHelper();
    }

    return results;
  }

  @Nullable
  public Long getRadioboxId()
  {
    return radiobox_id;
  }

  @Nullable
  public Long getRadioboxParentId()
  {
    return radiobox_parent_id;
  }

  public String getComScoreName(Context context)
  {
    String sitestat_name;
    if (comscore_name != null)
    {
      sitestat_name = comscore_name;
    }
    else
    {
      // For example, a channel with id 3 whose cleaned name comes back empty is named channel3.
      sitestat_name = ComScoreUtils.cleanEventName(context, name);
      if (sitestat_name.isEmpty())
        sitestat_name = String.format("channel%d", id);
    }
    return sitestat_name;
  }

  @Override
  public String toString()
  {
    return ObjectUtils.objectToString(this, id, name);
  }

  public int getComScoreConfigurationId()
  {
    // Returns -1 when no configuration is linked.
    return comscore_configuration != null ? comscore_configuration.getId() : -1;
  }

}
