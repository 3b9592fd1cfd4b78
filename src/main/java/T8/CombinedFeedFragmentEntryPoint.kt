package T8

/**
 * The entry point that Hilt_CombinedFeedFragment looks up on the fragment component.
 */
interface CombinedFeedFragmentEntryPoint
