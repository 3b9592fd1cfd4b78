package app.dining.viewmodel

/**
 * The entry point that Hilt_DiningFragment looks up on the fragment component.
 */
interface DiningFragmentEntryPoint
