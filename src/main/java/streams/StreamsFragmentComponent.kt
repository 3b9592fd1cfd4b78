package streams

/**
 * What Hilt_StreamsFragment casts its generated component to; it is only null-checked, so nothing
 * is injected through it.
 */
interface StreamsFragmentComponent
