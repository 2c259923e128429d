/*
 * Reads and writes rows of the ChartItem SQLite table through Room, turning each eleven-column row
 * into a ChartItemEntity and back. Writes (insert, deleteById) run as suspending calls inside a
 * database transaction. Reads either return one row by trackId or a Flow that re-queries the whole
 * table, sorted by position, whenever that table changes. Each call wraps its database work in a
 * child Sentry span of the current span, when one exists, and marks it OK or INTERNAL_ERROR with
 * the thrown error. The date and track columns are stored as strings that ModelConverter produces
 * and parses.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import nl.obleria.npo.data.entity.ChartItemEntity;
import nl.obleria.npo.domain.model.TelroRo;

import app.data.ModelConverter;

public final class SubscribedChartItemDao implements ChartItemDao {
   /**
    * Database that runs every statement and query here; writes also open and close their
    * transactions on it.
    */
   private final RoomDatabase __db;
   /**
    * Turns one ChartItemEntity into one INSERT OR REPLACE; it is created once and reused by every
    * insert call.
    */
   private final EntityInsertionAdapter __insertAdapterOfChartItemEntity_2;
   /**
    * One cached delete statement shared by deleteById calls; each call acquires it and must
    * release it so a later call can reuse it.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

   public SubscribedChartItemDao(RoomDatabase __db) {
      super();
      this.__db = __db;
      this.__insertAdapterOfChartItemEntity_2 = new EntityInsertionAdapter(__db) {
         @Override
         protected String createQuery() {
            // OR REPLACE means an item whose unique key matches an existing row replaces that row
            // instead of failing. The eleven placeholders match bind indexes 1 to 11 in
            // bindEntity, in this column order.
            return "INSERT OR REPLACE INTO `ChartItem` (`position`,`trackId`,`title`,`artist`,`lastPosition`,`showPreviousPositions`,`broadcastTime`,`track`,`chartIsLive`,`subscribed`,`isLive`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Object entity) {
            this.bindEntity(statement, (ChartItemEntity) entity);
         }

         // Binds the entity's fields to the insert's placeholders by position. Nullable fields
         // become SQL NULL, while trackId is bound with no null check. Booleans are stored as 1 or
         // 0, so showPreviousPositions true binds 1 at index 6.
         protected void bindEntity(SupportSQLiteStatement statement, ChartItemEntity entity) {
            if (entity.getPosition() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, (long)entity.getPosition());
            }

            statement.bindString(2, entity.getTrackId());
            if (entity.getTitle() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getTitle());
            }

            if (entity.getArtist() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getArtist());
            }

            if (entity.getLastPosition() == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, (long)entity.getLastPosition());
            }

            statement.bindLong(6, (long)(entity.getShowPreviousPositions() ? 1 : 0));
            ModelConverter converter = ModelConverter.INSTANCE;
            // broadcastTime is stored as the string from formatDateTime; a null result binds NULL
            // at index 7.
            String serialized = ModelConverter.formatDateTime(entity.getBroadcastTime());
            if (serialized == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, serialized);
            }

            // The same variable is reused for the track's JSON; a null track skips the converter
            // and ends as NULL at index 8.
            if (entity.getTrack() == null) {
               serialized = null;
            } else {
               serialized = converter.toJson2(entity.getTrack());
            }

            if (serialized == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, serialized);
            }

            statement.bindLong(9, (long)(entity.getChartIsLive() ? 1 : 0));
            statement.bindLong(10, (long)(entity.getSubscribed() ? 1 : 0));
            statement.bindLong(11, (long)(entity.isLive() ? 1 : 0));
         }
      };
      this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM ChartItem WHERE trackId = ?";
            return _query;
         }
      };
   }

   /**
    * Returns the shared immutable empty list from Collections, so adding to the result throws.
    */
   public static List emptyList() {
      return Collections.emptyList();
   }

   @Override
   public Object deleteById(final String name, kotlin.coroutines.Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public Unit call() {
            // Sentry.getSpan gives the current active span or null, and a child span is made only
            // when one exists. That is why every later span call is null-guarded.
            ISpan _autoInstrumented = Sentry.getSpan();
            ISpan _innerTrackingSpan;
            if (_autoInstrumented != null) {
               _innerTrackingSpan = _autoInstrumented.startChild("db", "nl.obleria.npo.data.database.SubscribedChartItemDao");
            } else {
               _innerTrackingSpan = null;
            }

            // The shared statement is acquired and bound before the transaction opens. It is
            // released in finally, after the transaction ends, whether or not the delete threw.
            SupportSQLiteStatement _stmt = SubscribedChartItemDao.this.__preparedStmtOfDeleteByName.acquire();
            _stmt.bindString(1, name);
            SubscribedChartItemDao.this.__db.beginTransaction();

            Unit _result;
            try {
               _stmt.executeUpdateDelete();
               // Marking success before endTransaction commits the delete; if executeUpdateDelete
               // throws, this is skipped and endTransaction rolls back.
               SubscribedChartItemDao.this.__db.setTransactionSuccessful();
               if (_innerTrackingSpan != null) {
                  _innerTrackingSpan.setStatus(SpanStatus.OK);
               }
               _result = Unit.INSTANCE;
            } catch (Exception e) {
               if (_innerTrackingSpan != null) {
                  _innerTrackingSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                  _innerTrackingSpan.setThrowable(e);
               }

               // The error is recorded on the span and then rethrown, so the suspending caller
               // sees the failure.
               throw e;
            } finally {
               SubscribedChartItemDao.this.__db.endTransaction();
               if (_innerTrackingSpan != null) {
                  _innerTrackingSpan.finish();
               }
               SubscribedChartItemDao.this.__preparedStmtOfDeleteByName.release(_stmt);
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public kotlinx.coroutines.flow.Flow observeAll() {
      // DESC puts the highest position first, so positions 3, 1, 2 come out as 3, 2, 1. SQLite
      // sorts NULL below every number, so rows without a position come last.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChartItem ORDER BY position DESC", 0);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"ChartItem"}, new Callable<List<ChartItemEntity>>() {
         @Override
         public List<ChartItemEntity> call() {
            ISpan _autoInstrumented = Sentry.getSpan();
            ISpan _innerTrackingSpan;
            if (_autoInstrumented != null) {
               _innerTrackingSpan = _autoInstrumented.startChild("db", "nl.obleria.npo.data.database.SubscribedChartItemDao");
            } else {
               _innerTrackingSpan = null;
            }

            // No cancellation signal is passed here, unlike getById, so a running query is not
            // aborted from the coroutine.
            Cursor _cursor = androidx.room.util.DBUtil.query(SubscribedChartItemDao.this.__db, _statement, false, (CancellationSignal)null);

            List<ChartItemEntity> _result;
            try {
               try {
                  // Column indexes are looked up by name once per run, and a missing column throws
                  // before any row is read.
                  int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                  int _cursorIndexOfTrackId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
                  int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                  int _cursorIndexOfArtist = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
                  int _cursorIndexOfLastPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
                  int _cursorIndexOfShowPreviousPositions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "showPreviousPositions");
                  int _cursorIndexOfBroadcastTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTime");
                  int _cursorIndexOfTrack = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "track");
                  int _cursorIndexOfChartIsLive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chartIsLive");
                  int _cursorIndexOfSubscribed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
                  int _cursorIndexOfIsLive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLive");
                  // Sized to the row count so the list does not grow while it fills; an empty
                  // table emits an empty list.
                  _result = new ArrayList<>(_cursor.getCount());

                  while(_cursor.moveToNext()) {
                     Integer _tmpPosition;
                     // A nullable integer is read as null when the cell is NULL, so a missing
                     // position is not taken for a number.
                     if (_cursor.isNull(_cursorIndexOfPosition)) {
                        _tmpPosition = null;
                     } else {
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                     }

                     String _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
                     String _tmpTitle;
                     if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                     } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                     }

                     String _tmpArtist;
                     if (_cursor.isNull(_cursorIndexOfArtist)) {
                        _tmpArtist = null;
                     } else {
                        _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
                     }

                     Integer _tmpLastPosition;
                     if (_cursor.isNull(_cursorIndexOfLastPosition)) {
                        _tmpLastPosition = null;
                     } else {
                        _tmpLastPosition = _cursor.getInt(_cursorIndexOfLastPosition);
                     }

                     // Any non-zero value reads back as true, which matches the 1 or 0 that
                     // bindEntity writes.
                     boolean _tmpShowPreviousPositions = _cursor.getInt(_cursorIndexOfShowPreviousPositions) == 0 ? false : true;
                     ModelConverter converter = ModelConverter.INSTANCE;
                     String _tmpValue;
                     if (_cursor.isNull(_cursorIndexOfBroadcastTime)) {
                        _tmpValue = null;
                     } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfBroadcastTime);
                     }

                     // parseDateTime receives null when the cell is NULL; the track cell is then
                     // read into the same variable.
                     ZonedDateTime _tmpBroadcastTime = ModelConverter.parseDateTime(_tmpValue);
                     if (_cursor.isNull(_cursorIndexOfTrack)) {
                        _tmpValue = null;
                     } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfTrack);
                     }

                     TelroRo _tmpTrack;
                     if (_tmpValue == null) {
                        _tmpTrack = null;
                     } else {
                        // The track JSON is parsed only when present, and a NULL cell gives a null
                        // track.
                        _tmpTrack = converter.parseTelroRo(_tmpValue);
                     }

                     boolean _tmpChartIsLive = _cursor.getInt(_cursorIndexOfChartIsLive) == 0 ? false : true;
                     boolean _tmpSubscribed = _cursor.getInt(_cursorIndexOfSubscribed) == 0 ? false : true;
                     boolean _tmpIsLive = _cursor.getInt(_cursorIndexOfIsLive) == 0 ? false : true;
                     ChartItemEntity _item = new ChartItemEntity(_tmpPosition, _tmpTrackId, _tmpTitle, _tmpArtist, _tmpLastPosition, _tmpShowPreviousPositions, _tmpBroadcastTime, _tmpTrack, _tmpChartIsLive, _tmpSubscribed, _tmpIsLive);
                     _result.add(_item);
                  }
               } catch (Exception e) {
                  if (_innerTrackingSpan != null) {
                     _innerTrackingSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                     _innerTrackingSpan.setThrowable(e);
                  }

                  throw e;
               }
            } catch (Throwable t) {
               _cursor.close();
               if (_innerTrackingSpan != null) {
                  _innerTrackingSpan.finish();
               }

               throw t;
            }

            // On success the cursor is closed and the span is finished with OK. The query itself
            // stays acquired for the flow's next run.
            _cursor.close();
            if (_innerTrackingSpan != null) {
               _innerTrackingSpan.finish(SpanStatus.OK);
            }

            return _result;
         }

         // The query stays bound to the flow and is released once this callable is collected
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Object insert(final ChartItemEntity entity, kotlin.coroutines.Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public Unit call() {
            ISpan _autoInstrumented = Sentry.getSpan();
            ISpan _innerTrackingSpan;
            if (_autoInstrumented != null) {
               _innerTrackingSpan = _autoInstrumented.startChild("db", "nl.obleria.npo.data.database.SubscribedChartItemDao");
            } else {
               _innerTrackingSpan = null;
            }

            SubscribedChartItemDao.this.__db.beginTransaction();

            try {
               SubscribedChartItemDao.this.__insertAdapterOfChartItemEntity_2.insert(entity);
               // Committed only if the adapter's insert returned normally; a thrown error skips
               // this, and endTransaction in finally rolls back.
               SubscribedChartItemDao.this.__db.setTransactionSuccessful();
               if (_innerTrackingSpan != null) {
                  _innerTrackingSpan.setStatus(SpanStatus.OK);
               }

               return Unit.INSTANCE;
            } catch (Exception e) {
               if (_innerTrackingSpan != null) {
                  _innerTrackingSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                  _innerTrackingSpan.setThrowable(e);
               }

               throw e;
            } finally {
               SubscribedChartItemDao.this.__db.endTransaction();
               if (_innerTrackingSpan != null) {
                  _innerTrackingSpan.finish();
               }
            }
         }
      }, $completion);
   }

   @Override
   public Object getById(String trackId, kotlin.coroutines.Continuation $completion) {
      // Unlike the flow's query, this one is acquired per call and released at the end of the
      // callable on both the success and the failure path.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChartItem WHERE trackId = ?", 1);
      _statement.bindString(1, trackId);
      CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<ChartItemEntity>() {
         @Override
         public ChartItemEntity call() {
            ISpan _autoInstrumented = Sentry.getSpan();
            ISpan _innerTrackingSpan;
            if (_autoInstrumented != null) {
               _innerTrackingSpan = _autoInstrumented.startChild("db", "nl.obleria.npo.data.database.SubscribedChartItemDao");
            } else {
               _innerTrackingSpan = null;
            }

            Cursor _cursor = androidx.room.util.DBUtil.query(SubscribedChartItemDao.this.__db, _statement, false, _cancellationSignal);

            ChartItemEntity _tmpResult;
            try {
               try {
                  int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                  int _cursorIndexOfTrackId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
                  int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                  int _cursorIndexOfArtist = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
                  int _cursorIndexOfLastPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
                  int _cursorIndexOfShowPreviousPositions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "showPreviousPositions");
                  int _cursorIndexOfBroadcastTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTime");
                  int _cursorIndexOfTrack = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "track");
                  int _cursorIndexOfChartIsLive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chartIsLive");
                  int _cursorIndexOfSubscribed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
                  int _cursorIndexOfIsLive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLive");
                  // Only the first matching row is mapped, and any further rows with the same
                  // trackId are ignored. moveToFirst is false on an empty result, which gives
                  // null.
                  if (_cursor.moveToFirst()) {
                     Integer _tmpPosition;
                     if (_cursor.isNull(_cursorIndexOfPosition)) {
                        _tmpPosition = null;
                     } else {
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                     }

                     String _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
                     String _tmpTitle;
                     if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                     } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                     }

                     String _tmpArtist;
                     if (_cursor.isNull(_cursorIndexOfArtist)) {
                        _tmpArtist = null;
                     } else {
                        _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
                     }

                     Integer _tmpLastPosition;
                     if (_cursor.isNull(_cursorIndexOfLastPosition)) {
                        _tmpLastPosition = null;
                     } else {
                        _tmpLastPosition = _cursor.getInt(_cursorIndexOfLastPosition);
                     }

                     boolean _tmpShowPreviousPositions = _cursor.getInt(_cursorIndexOfShowPreviousPositions) == 0 ? false : true;
                     ModelConverter converter = ModelConverter.INSTANCE;
                     String _tmpValue;
                     if (_cursor.isNull(_cursorIndexOfBroadcastTime)) {
                        _tmpValue = null;
                     } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfBroadcastTime);
                     }

                     ZonedDateTime _tmpBroadcastTime = ModelConverter.parseDateTime(_tmpValue);
                     if (_cursor.isNull(_cursorIndexOfTrack)) {
                        _tmpValue = null;
                     } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfTrack);
                     }

                     TelroRo _tmpTrack;
                     if (_tmpValue != null) {
                        _tmpTrack = converter.parseTelroRo(_tmpValue);
                     } else {
                        _tmpTrack = null;
                     }

                     boolean _tmpChartIsLive = _cursor.getInt(_cursorIndexOfChartIsLive) == 0 ? false : true;
                     boolean _tmpSubscribed = _cursor.getInt(_cursorIndexOfSubscribed) == 0 ? false : true;
                     boolean _tmpIsLive = _cursor.getInt(_cursorIndexOfIsLive) == 0 ? false : true;
                     _tmpResult = new ChartItemEntity(_tmpPosition, _tmpTrackId, _tmpTitle, _tmpArtist, _tmpLastPosition, _tmpShowPreviousPositions, _tmpBroadcastTime, _tmpTrack, _tmpChartIsLive, _tmpSubscribed, _tmpIsLive);
                  } else {
                     _tmpResult = null;
                  }
               } catch (Exception e) {
                  if (_innerTrackingSpan != null) {
                     _innerTrackingSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                     _innerTrackingSpan.setThrowable(e);
                  }

                  throw e;
               }
            } catch (Throwable t) {
               _cursor.close();
               if (_innerTrackingSpan != null) {
                  _innerTrackingSpan.finish();
               }

               // Released before rethrowing, so a failed lookup does not keep the query acquired.
               _statement.release();
               throw t;
            }

            _cursor.close();
            if (_innerTrackingSpan != null) {
               _innerTrackingSpan.finish(SpanStatus.OK);
            }

            // Released after the cursor closes, once the row has been copied into the entity.
            _statement.release();
            return _tmpResult;
         }
      }, $completion);
   }
}
