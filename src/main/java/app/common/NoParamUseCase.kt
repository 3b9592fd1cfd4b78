package app.common

/**
 * A use case that takes no parameter.
 */
interface NoParamUseCase
