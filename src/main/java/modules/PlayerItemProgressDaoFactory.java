/*
 * Static provider that asks the database module for the player item progress DAO, forwarding the
 * given context.
 */
package modules;

import android.content.Context;
import app.data.dao.PlayerItemProgressDao;
import app.di.DatabaseModule;

/**
 * The item progress DAO, from DatabaseModule.provideDao.
 */
public final class PlayerItemProgressDaoFactory {
    private PlayerItemProgressDaoFactory() {
    }

    public static PlayerItemProgressDao provide(DatabaseModule module, Context context) {
        return module.provideDao(context);
    }
}
