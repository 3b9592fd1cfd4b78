package numbers

import extensions.isNullOrZero

/** Whether [value] is null or zero. */
fun isNullOrZero(value: Int?): Boolean = value.isNullOrZero()
