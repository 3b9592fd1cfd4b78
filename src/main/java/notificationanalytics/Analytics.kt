package notificationanalytics

/**
 * The notification center's analytics: the app's analytics.
 */
typealias Analytics = analytics.Analytics
