package mapping

/**
 * The branding mapper that the brand loader is built with; the loader maps brands itself.
 */
class BrandMapper
