package usecases

/**
 * A use case over three inputs.
 */
class CompositeUseCase(private val first: Any?, private val second: Any?, private val third: Any?)
