package cm

/** True for null or 0. */
fun Int?.isNullOrZero(): Boolean = this == null || this == 0
