/*
 * Shared static WeakHashMap; an entry drops once its key becomes unreachable.
 */
package app.cache;

import java.util.WeakHashMap;

public abstract class CacheRegistry {

    public static final WeakHashMap cache = new WeakHashMap();

}
