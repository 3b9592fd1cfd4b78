package stream

/**
 * The combined feed's view model, under the name LambdaSwitchAction gives it.
 */
typealias StreamViewModel = com.branelor.media.combined.feed.ui.CombinedFeedViewModel
