package events

/**
 * One navigation request that a view model sends to its screen.
 */
typealias NavigationEvent = TermsResult
