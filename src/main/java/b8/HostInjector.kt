package b8

/**
 * An entry point that the activity component serves.
 */
interface HostInjector
