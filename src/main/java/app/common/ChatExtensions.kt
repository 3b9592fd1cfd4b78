package app.common

/** Whether the text is neither null nor empty. */
fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** Whether the number is above zero. */
fun Int.isPositive(): Boolean = this > 0

/** The value, or 0 when it is null. */
fun Long?.orZero(): Long = this ?: 0L
