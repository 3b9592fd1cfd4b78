package entry

/**
 * An entry point that the activity component serves.
 */
interface MainEntry
