package app.classes.selection

/**
 * Held by ClassSelectionViewModel; it calls no member of it.
 */
class ClassesMapper
