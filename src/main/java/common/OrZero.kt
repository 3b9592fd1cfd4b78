package common

/** This number, or 0 when it is null. */
fun Int?.orZero(): Int = this ?: 0

/** This number, or 0 when it is null. */
fun Long?.orZero(): Long = this ?: 0L
