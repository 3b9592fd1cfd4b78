package holder

/**
 * The activity-scoped object that the activity component keeps (provider type 0).
 */
class MainHolder
