/*
 * Translates an int blend-mode code into an Android BlendMode or a PorterDuff.Mode. It compares
 * the code, one candidate at a time, against the codes exposed by BlendCodes.codes, using
 * BlendCodes.sameCode. Both methods are stateless chains of conditionals: the first matching code
 * decides the result, and a code that matches nothing yields SRC_OVER. The two chains cover
 * different sets of codes. As a result, the same input can give a specific BlendMode but fall back
 * to SRC_OVER as a PorterDuff.Mode.
 */
package app.graphics;

import android.graphics.BlendMode;
import android.graphics.PorterDuff;

/**
 * Abstract, with only static methods and no fields; every call reads BlendCodes.codes afresh
 * rather than caching the codes.
 */
public abstract class BlendModes {
    /**
     * Tests 29 codes in a fixed order and returns the matching BlendMode constant, so the result
     * is never null. The two multiply-like codes differ: multiplyOrModulate maps to MODULATE and
     * is tested 14th, while multiply maps to MULTIPLY and is tested 25th. The plus code maps to
     * PLUS. Any code that matches none of the 29, including arbitrary out-of-range ints, falls
     * back to SRC_OVER.
     */
    public static final BlendMode toBlendMode(int blendModeInt) {
        // Order matters only when two codes compare equal under sameCode, because the earlier
        // branch then wins and reordering could change results. Worked example: a blendModeInt
        // matching codes.colorDodge(), and none of the 18 codes before it, returns COLOR_DODGE. An
        // int matching none of the codes walks the whole chain and returns SRC_OVER. A new mode
        // needs one more test placed before the final default.
        return BlendCodes.sameCode(blendModeInt, BlendCodes.codes.clear()) ? BlendMode.CLEAR :
                BlendCodes.sameCode(blendModeInt, BlendCodes.codes.src()) ? BlendMode.SRC :
                        BlendCodes.sameCode(blendModeInt, BlendCodes.codes.dst()) ? BlendMode.DST :
                                BlendCodes.sameCode(blendModeInt, BlendCodes.codes.srcOver()) ? BlendMode.SRC_OVER :
                                        BlendCodes.sameCode(blendModeInt, BlendCodes.codes.dstOver()) ? BlendMode.DST_OVER :
                                                BlendCodes.sameCode(blendModeInt, BlendCodes.codes.srcIn()) ? BlendMode.SRC_IN :
                                                        BlendCodes.sameCode(blendModeInt, BlendCodes.codes.dstIn()) ? BlendMode.DST_IN :
                                                                BlendCodes.sameCode(blendModeInt, BlendCodes.codes.srcOut()) ? BlendMode.SRC_OUT :
                                                                        BlendCodes.sameCode(blendModeInt, BlendCodes.codes.dstOut()) ? BlendMode.DST_OUT :
                                                                                BlendCodes.sameCode(blendModeInt, BlendCodes.codes.srcAtop()) ? BlendMode.SRC_ATOP :
                                                                                        BlendCodes.sameCode(blendModeInt, BlendCodes.codes.dstAtop()) ? BlendMode.DST_ATOP :
                                                                                                BlendCodes.sameCode(blendModeInt, BlendCodes.codes.xor()) ? BlendMode.XOR :
                                                                                                        BlendCodes.sameCode(blendModeInt, BlendCodes.codes.plus()) ? BlendMode.PLUS :
                                                                                                                BlendCodes.sameCode(blendModeInt, BlendCodes.codes.multiplyOrModulate()) ? BlendMode.MODULATE :
                                                                                                                        BlendCodes.sameCode(blendModeInt, BlendCodes.codes.screen()) ? BlendMode.SCREEN :
                                                                                                                                BlendCodes.sameCode(blendModeInt, BlendCodes.codes.overlay()) ? BlendMode.OVERLAY :
                                                                                                                                        BlendCodes.sameCode(blendModeInt, BlendCodes.codes.darken()) ? BlendMode.DARKEN :
                                                                                                                                                BlendCodes.sameCode(blendModeInt, BlendCodes.codes.lighten()) ? BlendMode.LIGHTEN :
                                                                                                                                                        BlendCodes.sameCode(blendModeInt, BlendCodes.codes.colorDodge()) ? BlendMode.COLOR_DODGE :
                                                                                                                                                                BlendCodes.sameCode(blendModeInt, BlendCodes.codes.colorBurn()) ? BlendMode.COLOR_BURN :
                                                                                                                                                                        BlendCodes.sameCode(blendModeInt, BlendCodes.codes.hardLight()) ? BlendMode.HARD_LIGHT :
                                                                                                                                                                                BlendCodes.sameCode(blendModeInt, BlendCodes.codes.softLight()) ? BlendMode.SOFT_LIGHT :
                                                                                                                                                                                        BlendCodes.sameCode(blendModeInt, BlendCodes.codes.difference()) ? BlendMode.DIFFERENCE :
                                                                                                                                                                                                BlendCodes.sameCode(blendModeInt, BlendCodes.codes.exclusion()) ? BlendMode.EXCLUSION :
                                                                                                                                                                                                        BlendCodes.sameCode(blendModeInt, BlendCodes.codes.multiply()) ? BlendMode.MULTIPLY :
                                                                                                                                                                                                                BlendCodes.sameCode(blendModeInt, BlendCodes.codes.hue()) ? BlendMode.HUE :
                                                                                                                                                                                                                        BlendCodes.sameCode(blendModeInt, BlendCodes.codes.saturation()) ? BlendMode.SATURATION :
                                                                                                                                                                                                                                BlendCodes.sameCode(blendModeInt, BlendCodes.codes.color()) ? BlendMode.COLOR :
                                                                                                                                                                                                                                        BlendCodes.sameCode(blendModeInt, BlendCodes.codes.luminosity()) ? BlendMode.LUMINOSITY :
                                                                                                                                                                                                                                                BlendMode.SRC_OVER;
    }

    /**
     * Uses the same comparison scheme over 18 codes and produces a PorterDuff.Mode. Compared with
     * toBlendMode, plus maps to ADD rather than PLUS, and multiplyOrModulate maps to MULTIPLY.
     * There are no branches for colorDodge, colorBurn, hardLight, softLight, difference,
     * exclusion, multiply, hue, saturation, color or luminosity. Those codes therefore reach
     * SRC_OVER unless sameCode matches them to one of the 18 tested codes.
     */
    public static final PorterDuff.Mode toPorterDuffMode(int blendMode) {
        // Worked example: a code matching codes.hue() gives BlendMode.HUE from toBlendMode but
        // PorterDuff.Mode.SRC_OVER here, and a code matching codes.plus() gives PLUS there but ADD
        // here. multiplyOrModulate is tested last in this chain, so it only wins after the other
        // 17 comparisons fail.
        return BlendCodes.sameCode(blendMode, BlendCodes.codes.clear()) ? PorterDuff.Mode.CLEAR :
                BlendCodes.sameCode(blendMode, BlendCodes.codes.src()) ? PorterDuff.Mode.SRC :
                        BlendCodes.sameCode(blendMode, BlendCodes.codes.dst()) ? PorterDuff.Mode.DST :
                                BlendCodes.sameCode(blendMode, BlendCodes.codes.srcOver()) ? PorterDuff.Mode.SRC_OVER :
                                        BlendCodes.sameCode(blendMode, BlendCodes.codes.dstOver()) ? PorterDuff.Mode.DST_OVER :
                                                BlendCodes.sameCode(blendMode, BlendCodes.codes.srcIn()) ? PorterDuff.Mode.SRC_IN :
                                                        BlendCodes.sameCode(blendMode, BlendCodes.codes.dstIn()) ? PorterDuff.Mode.DST_IN :
                                                                BlendCodes.sameCode(blendMode, BlendCodes.codes.srcOut()) ? PorterDuff.Mode.SRC_OUT :
                                                                        BlendCodes.sameCode(blendMode, BlendCodes.codes.dstOut()) ? PorterDuff.Mode.DST_OUT :
                                                                                BlendCodes.sameCode(blendMode, BlendCodes.codes.srcAtop()) ? PorterDuff.Mode.SRC_ATOP :
                                                                                        BlendCodes.sameCode(blendMode, BlendCodes.codes.dstAtop()) ? PorterDuff.Mode.DST_ATOP :
                                                                                                BlendCodes.sameCode(blendMode, BlendCodes.codes.xor()) ? PorterDuff.Mode.XOR :
                                                                                                        BlendCodes.sameCode(blendMode, BlendCodes.codes.plus()) ? PorterDuff.Mode.ADD :
                                                                                                                BlendCodes.sameCode(blendMode, BlendCodes.codes.screen()) ? PorterDuff.Mode.SCREEN :
                                                                                                                        BlendCodes.sameCode(blendMode, BlendCodes.codes.overlay()) ? PorterDuff.Mode.OVERLAY :
                                                                                                                                BlendCodes.sameCode(blendMode, BlendCodes.codes.darken()) ? PorterDuff.Mode.DARKEN :
                                                                                                                                        BlendCodes.sameCode(blendMode, BlendCodes.codes.lighten()) ? PorterDuff.Mode.LIGHTEN :
                                                                                                                                                BlendCodes.sameCode(blendMode, BlendCodes.codes.multiplyOrModulate()) ? PorterDuff.Mode.MULTIPLY :
                                                                                                                                                        PorterDuff.Mode.SRC_OVER;
    }
}
