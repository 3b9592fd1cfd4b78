package classesdata

/**
 * A source of classes.
 */
interface ClassesSource
