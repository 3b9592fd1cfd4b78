package extensions

/** This value, or false when it is null. */
fun Boolean?.orFalse(): Boolean = this ?: false

/** This value, or 0 when it is null. */
fun Int?.orZero(): Int = this ?: 0

/** This value, or 0 when it is null. */
fun Long?.orZero(): Long = this ?: 0L

/** Whether this is null or 0. */
fun Int?.isNullOrZero(): Boolean = this == null || this == 0

/** Whether this is null or holds nothing. */
fun Collection<*>?.isEmptyOrNull(): Boolean = this == null || isEmpty()
