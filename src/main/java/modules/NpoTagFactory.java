/*
 * Static provider that asks the tag module to create the tag library for a context.
 */
package modules;

import android.content.Context;
import app.di.NpoTagModule;
import nl.telmelia.tag.sdk.NpoTag;

/**
 * The tag library, from NpoTagModule.createNpoTag.
 */
public final class NpoTagFactory {
    private NpoTagFactory() {
    }

    public static NpoTag provide(NpoTagModule module, Context context) {
        return module.createNpoTag(context);
    }
}
