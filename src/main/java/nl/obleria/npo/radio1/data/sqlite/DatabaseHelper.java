/*
 * Configures the app's ORMLite SQLite database. It declares schema version 47 and the persisted
 * model classes, enables foreign key enforcement on each connection, and migrates older databases
 * in onUpgrade. getHelper obtains the shared instance through OpenHelperManager. Each migration
 * step runs when the stored version is below that step's threshold, and the checks are
 * independent. An old database therefore passes through every later step in ascending order.
 */
package nl.obleria.npo.radio1.data.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import nl.obrorex.poetry.data.database.DatabaseConfiguration;
import nl.obrorex.poetry.data.utils.DaoUtils;
import nl.obleria.npo.radio1.data.sqlite.models.AlarmProfile;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.data.sqlite.models.ChannelMediaInfo;
import nl.obleria.npo.radio1.data.sqlite.models.Download;
import nl.obleria.npo.radio1.data.sqlite.models.LocalFile;
import nl.obleria.npo.radio1.data.sqlite.models.LocalMediaInfo;
import nl.obleria.npo.radio1.data.sqlite.models.LocalMediaMetadata;
import nl.obleria.npo.radio1.data.sqlite.models.Playlist;
import nl.obleria.npo.radio1.data.sqlite.models.PlaylistItem;
import nl.obleria.npo.radio1.data.sqlite.models.Podcast;
import nl.obleria.npo.radio1.data.sqlite.models.ServerMediaInfo;
import nl.obleria.npo.radio1.data.sqlite.models.ServerMediaMetadata;
import nl.obleria.npo.radio1.data.sqlite.models.action.Action;
import nl.obleria.npo.radio1.data.sqlite.models.action.CzarTrackingFeature;
import nl.obleria.npo.radio1.data.sqlite.models.action.PushNotificationFeature;
import nl.obleria.npo.radio1.data.sqlite.models.action.PushNotificationOptionalTag;
import nl.obleria.npo.radio1.data.sqlite.models.action.PushNotificationTag;
import nl.obleria.npo.radio1.data.sqlite.models.analytics.ComScoreConfiguration;
import nl.obleria.npo.radio1.data.sqlite.models.analytics.ComScoreConfigurationLabel;
import nl.obleria.npo.radio1.data.sqlite.models.analytics.StreamSenseLabel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseHelper extends nl.obrorex.poetry.data.database.DatabaseHelper
{

  private static final Logger sLogger = LoggerFactory.getLogger(DatabaseHelper.class);

  private static final DatabaseConfiguration sConfiguration;

  static
  {
    // The highest threshold in onUpgrade, oldVersion < 47, matches the version given here. A
    // schema change that raises this number needs a matching guarded step there.
    sConfiguration = new DatabaseConfiguration(47, new Class<?>[] { Channel.class,
        Action.class,
        CzarTrackingFeature.class,
        PushNotificationFeature.class,
        PushNotificationTag.class,
        PushNotificationOptionalTag.class,
        ComScoreConfiguration.class,
        ComScoreConfigurationLabel.class,
        StreamSenseLabel.class,
        Playlist.class,
        PlaylistItem.class,
        ChannelMediaInfo.class,
        LocalMediaInfo.class,
        LocalMediaMetadata.class,
        ServerMediaInfo.class,
        ServerMediaMetadata.class,
        AlarmProfile.class,
        Download.class,
        LocalFile.class,
        Podcast.class });
  }

  private final Context mContext;

  public DatabaseHelper(Context context)
  {
    super(context, sConfiguration);
    mContext = context;
  }

  public static DatabaseHelper getHelper(Context context)
  {
    return OpenHelperManager.getHelper(context, DatabaseHelper.class);
  }

  @Override
  public void onOpen(SQLiteDatabase db)
  {
    super.onOpen(db);

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN && !db.isReadOnly())
      db.execSQL("PRAGMA foreign_keys=ON;");
  }

  @Override
  public void onConfigure(SQLiteDatabase db)
  {
    // From Jelly Bean on, enforcement is set during configuration, before the connection is used.
    // Together with the check in onOpen, exactly one of the two paths applies on any device.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
      db.setForeignKeyConstraintsEnabled(true);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion)
  {
    sLogger.warn("database upgrade from v{} to v{}", oldVersion, newVersion);
    // Databases older than 44 go through the parent helper's upgrade first. The later steps still
    // run afterwards. For example, from version 43 the order is the super upgrade, then the
    // Podcast table, then both column additions.
    if (oldVersion < 44)
      super.onUpgrade(db, connectionSource, oldVersion, newVersion);
    // Databases below 45 gain the Podcast table here.
    if (oldVersion < 45)
      createTable(Podcast.class);
    // The column additions print and swallow SQLExceptions, so a failed step does not stop the
    // later steps or abort the upgrade.
    if (oldVersion < 46)
    {
      try
      {
        Dao<PlaylistItem, Integer> playlistitem_dao = getDao(PlaylistItem.class);
        DaoUtils.addColumn(playlistitem_dao, "recentlyAdded", DaoUtils.ColumnType.INTEGER);
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    }
    if (oldVersion < 47)
    {
      try
      {
        Dao<Action, Integer> action_dao = getDao(Action.class);
        DaoUtils.addColumn(action_dao, "subscribedAtLeastOnce", DaoUtils.ColumnType.INTEGER);
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    }
  }

  private static void dropTable(SQLiteDatabase db, String tableName)
  {
    db.rawQuery("DROP TABLE IF EXISTS '" + tableName + "'", new String[] {});
  }
}
