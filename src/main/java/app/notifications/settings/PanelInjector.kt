package app.notifications.settings

/**
 * An injector that the fragment component serves.
 */
interface PanelInjector
