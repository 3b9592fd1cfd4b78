package W

/** Compose's MutableState under its obfuscated name; the callers cast its value. */
typealias b0_2 = androidx.compose.runtime.MutableState<*>
