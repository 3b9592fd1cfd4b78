package app.behavior.ui

import app.analytics.Analytics

/** The behavior screen's analytics: the [client] its events are logged to. */
class BehaviorAnalytics(val client: Analytics)
