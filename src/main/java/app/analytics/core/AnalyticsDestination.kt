package app.analytics.core

/**
 * The analytics service an event is meant for.
 */
sealed interface AnalyticsDestination

/** Amplitude: product analytics events such as message_thread_viewed. */
object AmplitudeDestination : AnalyticsDestination

/** Datadog RUM: view events such as ViewChatThread. */
object DataDogDestination : AnalyticsDestination
