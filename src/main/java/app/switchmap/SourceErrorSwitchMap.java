/*
 * Fills, once at class load, an int table indexed by SourceErrorCode ordinal. General maps to 1,
 * DrmGeneral to 2, DrmRequestFailed to 3, DrmKeyExpired to 4 and DrmUnsupported to 5. Every other
 * code reads 0.
 */
package app.switchmap;

import com.bitmovin.player.api.deficiency.SourceErrorCode;

// Ordinal lookup table used by switch statements over SourceErrorCode.
public abstract class SourceErrorSwitchMap {
    public static final int[] $SwitchMap$com$bitmovin$player$api$deficiency$SourceErrorCode;

    static {
        // Sizing from values().length keeps any ordinal in range. Each guarded assignment below
        // leaves only its own slot at 0 if its constant is missing at run time.
        int[] errorCodeMap = new int[SourceErrorCode.values().length];
        try {
            errorCodeMap[SourceErrorCode.General.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeMap[SourceErrorCode.DrmGeneral.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeMap[SourceErrorCode.DrmRequestFailed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeMap[SourceErrorCode.DrmKeyExpired.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeMap[SourceErrorCode.DrmUnsupported.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$bitmovin$player$api$deficiency$SourceErrorCode = errorCodeMap;
    }
}
