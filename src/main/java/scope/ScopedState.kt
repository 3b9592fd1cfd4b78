package scope

/**
 * The activity-retained object that the retained component keeps (provider type 1).
 */
class ScopedState
