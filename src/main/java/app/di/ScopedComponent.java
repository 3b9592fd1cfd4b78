/*
 * Holds the AppServiceLocator and a memoized provider built on ComponentProvider type 1, which
 * yields ScopedState. MainComponent receives this object in its constructor.
 */
package app.di;

import inject.LazyValue;
import inject.Memoize;

public final class ScopedComponent implements entry.ScopedEntry, entry.ScopedAccess, generated.ComponentMarker {
    public final ScopedComponent self = this;
    public final AppServiceLocator module;
    public final LazyValue stateProvider;

    public ScopedComponent(AppServiceLocator module) {
        this.module = module;
        stateProvider = Memoize.wrap(new ComponentProvider(1));
    }
}
