/*
 * Creates a new object on each get, chosen by type code: 0 gives a new MainHolder, and any other
 * value gives a new ScopedState.
 */
package app.di;

import holder.MainHolder;

import inject.LazyValue;

import scope.ScopedState;

public final class ComponentProvider implements LazyValue {
    public final int type;

    public ComponentProvider(int type) {
        this.type = type;
    }

    @Override // inject.LazyValue
    public final Object get() {
        int i = this.type;
        if (i == 0) {
            Object obj = new MainHolder();
            return obj;
        }
        Object obj2 = new ScopedState();
        return obj2;
    }
}
