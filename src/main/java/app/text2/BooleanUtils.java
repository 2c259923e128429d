/*
 * Returns the Boolean's value when it is non-null and false when it is null.
 */
package app.text2;

public abstract class BooleanUtils {

    public static final boolean toBooleanOrFalse(Boolean $this$toBooleanOrFalse) {
        return $this$toBooleanOrFalse != null ? $this$toBooleanOrFalse.booleanValue() : false;
    }
}
