package option

/**
 * A value that may be missing: [Present] holds one, [Absent] holds none.
 */
sealed interface Option<out T>
