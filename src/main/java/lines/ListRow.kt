package lines

/**
 * The teacher rows that DiffCallback kind 6 compares.
 */
typealias ListRow = model.Teacher
