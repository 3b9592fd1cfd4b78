package sectionsui

/**
 * The home sections' mapper; the combined feed paging source holds it and maps forms itself.
 */
class SectionUIDataMapper
