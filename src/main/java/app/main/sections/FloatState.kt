package app.main.sections

/**
 * An entry point that the activity component serves.
 */
interface FloatState
