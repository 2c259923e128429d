/*
 * Static provider that gets the search history DAO from the database module, forwarding the given
 * context.
 */
package modules;

import android.content.Context;
import app.data.dao.SearchHistoryDao;
import app.di.DatabaseModule;

/**
 * The search history DAO, from DatabaseModule.provideFavoriteDao.
 */
public final class SearchHistoryDaoFactory {
    private SearchHistoryDaoFactory() {
    }

    public static SearchHistoryDao provide(DatabaseModule module, Context context) {
        return module.provideFavoriteDao(context);
    }
}
