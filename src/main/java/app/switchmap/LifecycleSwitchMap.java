/*
 * Fills two int tables once, in the static initializer, indexed by enum ordinal. The AVType table
 * sets VIDEO to 1 and AUDIO to 2. The Lifecycle.Event table numbers ON_START, ON_RESUME, ON_PAUSE,
 * ON_STOP and ON_DESTROY 1 to 5 in that order. Every other ordinal stays 0.
 */
package app.switchmap;

import androidx.lifecycle.Lifecycle;

import nl.telmelia.player.library.domain.common.enums.AVType;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$nl$npo$player$library$domain$common$enums$AVType;
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sizing from values().length keeps every ordinal in range; unassigned slots keep Java's
        // default 0.
        int[] avTypeMap = new int[AVType.values().length];
        // Each assignment catches NoSuchFieldError on its own, so a constant absent at run time
        // leaves only its slot at 0 instead of failing class initialization.
        try {
            avTypeMap[AVType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            avTypeMap[AVType.AUDIO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nl$npo$player$library$domain$common$enums$AVType = avTypeMap;
        // ON_CREATE and ON_ANY get no assignment, so a lookup by their ordinal gives 0; for
        // example, ON_PAUSE.ordinal() gives 3.
        int[] lifecycleEventMap = new int[Lifecycle.Event.values().length];
        try {
            lifecycleEventMap[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            lifecycleEventMap[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            lifecycleEventMap[Lifecycle.Event.ON_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            lifecycleEventMap[Lifecycle.Event.ON_STOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            lifecycleEventMap[Lifecycle.Event.ON_DESTROY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = lifecycleEventMap;
    }
}
