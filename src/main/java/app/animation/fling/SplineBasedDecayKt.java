package app.animation.fling;

import android.view.ViewConfiguration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import r.t_2;
import r.v_2;

public abstract class SplineBasedDecayKt {
    /**
     * Read from the platform once, when the class loads.
     */
    private static final float scrollFriction = ViewConfiguration.getScrollFriction();

    public static final float getScrollFriction() {
        return scrollFriction;
    }

    public static final t_2 rememberSplineBasedDecay(
            Composer composer,
            int changed) {
        // The two e() calls opened here are matched by the two J() calls at the end. Keep them
        // paired.
        composer.e(904445851);
        if (ComposerKt.I()) {
            ComposerKt.T(904445851, changed, -1, "androidx.compose.animation.rememberSplineBasedDecay (SplineBasedFloatDecayAnimationSpec.android.kt:40)");
        }

        b2.d_2 density = (b2.d_2) composer.F(CompositionLocalsKt.c());
        float densityValue = density.getDensity();
        composer.e(1157296644);
        boolean densityChanged = composer.M(densityValue);
        Object remembered = composer.f();
        // A new spec is built only when density changes or nothing has been stored yet. Otherwise
        // the remembered one is reused.
        if (densityChanged || remembered == Composer.a.a()) {
            remembered = v_2.d((new SplineDecaySpec(density)));
            composer.E(remembered);
        }

        composer.J();
        t_2 decay = (t_2) remembered;
        if (ComposerKt.I()) {
            ComposerKt.S();
        }

        composer.J();
        return decay;
    }
}
