package formatting

/**
 * The default formatter of forms state.
 */
class DefaultFormatter
