/*
 * Six packed Compose colors built once in the static block and returned by getters. They are the
 * shared palette the color-scheme classes read during their own static initialization. Each value
 * comes from ColorKt.Color on a 0xAARRGGBB literal, so all are fully opaque except lightGrey,
 * whose alpha byte is D9.
 */
package theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class BaseColors {

    private static final long white;
    private static final long lightGrey;
    private static final long black;
    private static final long blueSurface;
    private static final long grey;
    private static final long greyLight;

    static {
        white = ColorKt.Color(0xFFFFFFFFL);
        lightGrey = ColorKt.Color(0xD9FFFFFFL);
        black = ColorKt.Color(0xFF000000L);
        blueSurface = ColorKt.Color(0xFFF5F5F5L);
        grey = ColorKt.Color(0xFFCECECEL);
        greyLight = ColorKt.Color(0xFF2C2C2EL);
    }

    public static final long getBlack() {
        return black;
    }

    public static final long getBlueSurface() {
        return blueSurface;
    }

    public static final long getGrey() {
        return grey;
    }

    public static final long getGreyLight() {
        return greyLight;
    }

    public static final long getWhite() {
        return white;
    }

    public static final long getLightGrey() {
        return lightGrey;
    }
}
