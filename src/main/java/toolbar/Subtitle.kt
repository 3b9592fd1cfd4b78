package toolbar

/**
 * A toolbar subtitle: a school's [name] and, when known, its [address].
 */
data class Subtitle(val name: String, val address: String?)
