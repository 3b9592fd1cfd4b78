package sectionsui

/**
 * A home-screen entry: a section or a form, and where tapping it leads.
 */
data class SectionUIData(
    val id: Long,
    val title: String,
    val subtitle: String,
    val items: List<Any>,
    val imageUrl: String,
    val destination: SectionDestination,
    val position: Int,
)

/**
 * Where a home-screen entry leads.
 */
enum class SectionDestination {
    FORMS_V2_DETAIL,
}
