/*
 * Chooses which kotlin Random to hand out based on the Android SDK level. The level is read
 * reflectively once, when the nested SdkVersion class is first touched, and cached in a static
 * field. random() returns a new PlatformRandom on SDK 34 and above, and also when the level is
 * unknown. Otherwise it returns RandomBase's default.
 */
package app.compat;

import app.random.PlatformRandom;
import app.random.RandomBase;
import kotlin.random.Random;

public class SdkAwareRandom extends RandomBase {

    private static final class SdkVersion {
        public static final SdkVersion instance = new SdkVersion();

        public static final Integer sdkInt = initSdkInt();

        private SdkVersion() { }

        // Reads Build.VERSION.SDK_INT reflectively; null when not running on Android or the value is not positive.
        private static Integer initSdkInt() {
            Integer parsed;
            try {
                Object value = Class.forName("android.os.Build$VERSION")
                        .getField("SDK_INT")
                        .get(null);
                parsed = (value instanceof Integer) ? (Integer) value : null;
            } catch (Throwable ignored) {
                parsed = null;
            }
            return parsed != null && parsed > 0 ? parsed : null;
        }
    }

    private boolean isSdkAtLeast(int target) {
        Integer sdkInt = SdkVersion.sdkInt;
        // An unknown level (null) counts as new enough, so code running off Android takes the
        // PlatformRandom path. For example, sdkInt 33 against target 34 gives false.
        return sdkInt == null || sdkInt >= target;
    }

    @Override
    public Random random() {
        return isSdkAtLeast(34) ? new PlatformRandom() : super.random();
    }
}
