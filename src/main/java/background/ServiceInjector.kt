package background

/**
 * An injector that the service component serves.
 */
interface ServiceInjector
