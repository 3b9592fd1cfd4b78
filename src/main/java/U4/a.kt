package U4

/**
 * The submissions mapper that the submission updater is built with (the updater builds its
 * request itself).
 */
class a
