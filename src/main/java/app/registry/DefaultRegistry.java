/*
 * A single shared instance of RegistryBase, created when the class loads.
 */
package app.registry;

public final class DefaultRegistry extends RegistryBase {
    public static final DefaultRegistry instance = new DefaultRegistry();
}
