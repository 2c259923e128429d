/*
 * Deletes every row of one ORMLite table whose id column value is not among the given ids, and
 * returns how many rows went. The DAO comes from a shared database helper that is released once
 * the work ends.
 */
package nl.obleria.npo.radio1.utils;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;

public class DaoUtils {

    public static <T, ID> int deleteAllExceptIds(Context context, Class<T> clazz, String idColumn, ID[] ids) {
        DatabaseHelper helper = DatabaseHelper.getHelper(context);

        try {
            Dao<T, ID> dao = helper.getDao(clazz);
            DeleteBuilder<T, ID> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().notIn(idColumn, ids);
            return deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // This runs on success and on failure alike, so each getHelper call is paired with
            // exactly one release.
            DatabaseHelper.releaseHelper();
        }

        // A SQL failure also yields 0, the same value as a delete that matched no rows.
        return 0;
    }
}
