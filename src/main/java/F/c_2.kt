package F

/** Compose foundation's LazyItemScope under its obfuscated name. */
typealias c_2 = androidx.compose.foundation.lazy.LazyItemScope
