package mappers

/**
 * A mapper without settings.
 */
class SimpleMapper
