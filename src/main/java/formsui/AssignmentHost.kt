package formsui

/**
 * The V2 forms mapper; the forms paging source holds it and maps forms itself.
 */
class AssignmentHost
