package app.classinfo

/**
 * An injector that the fragment component serves.
 */
interface AssignmentHost
