/*
 * Static provider that asks the database module for the chart item DAO, passing the context along.
 */
package modules;

import android.content.Context;
import app.data.dao.ChartItemDao;
import app.di.DatabaseModule;

/**
 * The chart item DAO, from DatabaseModule.provideHistoryDao.
 */
public final class ChartDaoFactory {
    private ChartDaoFactory() {
    }

    public static ChartItemDao provide(DatabaseModule module, Context context) {
        return module.provideHistoryDao(context);
    }
}
