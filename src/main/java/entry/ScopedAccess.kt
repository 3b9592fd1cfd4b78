package entry

/**
 * An entry point that the activity-retained component serves.
 */
interface ScopedAccess
