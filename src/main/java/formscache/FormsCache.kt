package formscache

/**
 * The forms cache; one per view model component.
 */
class FormsCache
