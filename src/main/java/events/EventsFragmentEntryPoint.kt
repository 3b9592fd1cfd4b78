package events

/**
 * The entry point that Hilt_EventsFragment looks up on the fragment component.
 */
interface EventsFragmentEntryPoint
