package classes

/**
 * A class's details as the class info request returns them.
 */
data class ClassData(
    val id: String = "",
    val name: String = "",
    val displayName: String = "",
    val description: String = "",
)
