/*
 * Maps Lifecycle.Event ordinals to switch cases: ON_START to 1, ON_STOP to 2, and every other
 * event to 0.
 */
package app.di;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$lifecycle$LifecycleEvent;

    static {
        int[] is = new int[Lifecycle.Event.values().length];
        // A missing constant raises NoSuchFieldError, which is caught so that its slot stays 0.
        try {
            is[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lifecycle$LifecycleEvent = is;
    }
}
