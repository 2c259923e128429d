/*
 * Static provider that asks the database module for the offline player item DAO, forwarding the
 * context it is given.
 */
package modules;

import android.content.Context;
import app.di.DatabaseModule;
import nl.obleria.npo.data.database.OfflinePlayerItemDao;

/**
 * The offline item DAO, from DatabaseModule.provideOfflinePlayerItemDao.
 */
public final class OfflinePlayerItemDaoFactory {
    private OfflinePlayerItemDaoFactory() {
    }

    public static OfflinePlayerItemDao provide(DatabaseModule module, Context context) {
        return module.provideOfflinePlayerItemDao(context);
    }
}
