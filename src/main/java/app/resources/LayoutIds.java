package app.resources;

/**
 * Non-final and public, so callers read the current value, which can be reassigned.
 */
public abstract class LayoutIds {
    public static int lowera = 2130903046;
}
