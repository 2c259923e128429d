/*
 * Returns a colour for the resource id as a long, using the Android Context read from LocalContext
 * in the current composition, and wraps the lookup in a composition trace event when tracing is
 * active.
 */
package app.composeresources;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ColorResources {
    public static final long colorResource(int id2, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1777644873, changed, -1, "androidx.compose.ui.res.colorResource (ColorResources.android.kt:36)");
        }
        // The colour comes from ItemModels.INSTANCE.getColor, given the composition's Context and
        // the id unchanged.
        long color = ItemModels.INSTANCE.getColor((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()), id2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return color;
    }
}
