package app.main.sections

enum class SectionType {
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
    MESSAGES,
    CLASSWORK,
    MATERIALS,
    STREAMS,
    CLASS_INFO,
    LOGIN,
    BEHAVIOR,
    FORMS_ROOMS,
}

enum class SectionGroup {
    ROOMS,
    MEDIA,
}

/**
 * Where a section change came from: the school's menu or the rooms tabs.
 */
enum class SectionScope {
    MEDIA,
    ROOMS,
}
