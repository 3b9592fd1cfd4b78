package classworkmapping

/**
 * The mapper that the classwork paging source is built with; the source maps its pages itself.
 */
class ClassworkMapper
