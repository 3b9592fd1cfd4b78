/*
 * Base class holding a mutable map that keeps its entries in insertion order.
 */
package app.registry;

import java.util.LinkedHashMap;

public abstract class RegistryBase {
    public final LinkedHashMap entries = new LinkedHashMap();
}
