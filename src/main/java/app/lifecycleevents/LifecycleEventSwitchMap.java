/*
 * Builds, once at class load, a table indexed by Lifecycle.Event ordinal that gives ON_START
 * through ON_DESTROY the case numbers 1 to 5 for switch dispatch.
 */
package app.lifecycleevents;

import androidx.lifecycle.Lifecycle;

/**
 * Maps the ordinals of lifecycle events to switch case indices.
 */
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sized to the full enum, so events given no number here, such as ON_CREATE and ON_ANY,
        // keep the default 0.
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each assignment is guarded on its own, so if a constant is missing at runtime only its
        // entry stays 0 and the rest still fill in.
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
