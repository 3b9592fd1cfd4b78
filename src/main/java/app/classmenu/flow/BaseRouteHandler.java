/*
 * Abstract base type that adds nothing beyond the ModuleRegistry contract it implements.
 */
package app.classmenu.flow;

public abstract class BaseRouteHandler implements ModuleRegistry {}
