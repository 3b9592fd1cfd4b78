package activityfilter

/** The notification center's filter: the activity filter the paging sources take. */
typealias ActivityFilter = activity.ActivityType
