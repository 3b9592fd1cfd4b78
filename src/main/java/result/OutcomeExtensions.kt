package result

/** The data of a success; null for an error. */
fun <T> Outcome<T>.getOrNull(): T? = (this as? ResultSuccess<T>)?.data
