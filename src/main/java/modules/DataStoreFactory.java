/*
 * Static provider of the preferences store; it forwards the module and context and adds nothing of
 * its own.
 */
package modules;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import nl.obleria.npo.di.ServiceModule;

/**
 * The preferences DataStore, from ServiceModule.provideDataStore.
 */
public final class DataStoreFactory {
    private DataStoreFactory() {
    }

    public static DataStore<Preferences> provide(ServiceModule module, Context context) {
        return module.provideDataStore(context);
    }
}
