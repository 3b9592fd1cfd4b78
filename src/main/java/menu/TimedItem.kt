package menu

/**
 * One section of the school's menu, as the sections endpoint lists it, with the [filters] that its
 * screen's filter menu offers.
 */
data class TimedItem(
    val sectionId: Long,
    val name: String,
    val type: SectionKind,
    val filters: List<sections.FilterItem> = emptyList(),
)

enum class SectionKind {
    HOME,
    LIVE_FEED,
    NEWS,
    COMBINED_FEED,
    EVENTS,
    DOCUMENTS,
    ATHLETICS,
    STAFF,
    DINING,
    NOTIFICATIONS,
    SETTINGS,
    PAGES,
    FORMS,
    FORMS_V2,
    FORMS_V2_DETAIL,
    SOCIAL_MEDIA,
    UNKNOWN,
}
