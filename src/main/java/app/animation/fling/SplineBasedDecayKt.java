/*
 * Provides a remembered spline-based decay animation spec for Compose, rebuilt only when the
 * screen density changes, and caches the system scroll friction that is read once when the class
 * loads.
 */
package app.animation.fling;

import android.view.ViewConfiguration;

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpecKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

public abstract class SplineBasedDecayKt {
    /**
     * The friction is read once at class initialization and is not refreshed afterwards.
     */
    private static final float scrollFriction = ViewConfiguration.getScrollFriction();

    public static final float getScrollFriction() {
        return scrollFriction;
    }

    public static final DecayAnimationSpec rememberSplineBasedDecay(
            Composer composer,
            int changed) {
        // The two startReplaceableGroup() calls opened here are matched by the two
        // endReplaceableGroup() calls at the end. Keep them paired.
        composer.startReplaceableGroup(904445851);
        // Trace events are emitted only while a trace is active, and changed is used for nothing
        // else here.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(904445851, changed, -1, "androidx.compose.animation.rememberSplineBasedDecay (SplineBasedFloatDecayAnimationSpec.android.kt:40)");
        }

        // Reading LocalDensity through the composer ties this call to that composition local's
        // value.
        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        float densityValue = density.getDensity();
        composer.startReplaceableGroup(1157296644);
        // composer.changed records the density float, so the spec is rebuilt only when that value
        // differs from the last composition, or on the first run while the remembered slot is
        // still empty.
        boolean densityChanged = composer.changed(densityValue);
        Object remembered = composer.rememberedValue();
        if (densityChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = DecayAnimationSpecKt.generateDecayAnimationSpec(new SplineBasedFloatDecayAnimationSpec(density));
            composer.updateRememberedValue(remembered);
        }

        composer.endReplaceableGroup();
        DecayAnimationSpec decay = (DecayAnimationSpec) remembered;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceableGroup();
        return decay;
    }
}
