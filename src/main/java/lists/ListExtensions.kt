package lists

/** Whether the collection holds any element; null holds none. */
fun Collection<*>?.hasAny(): Boolean = !isNullOrEmpty()
