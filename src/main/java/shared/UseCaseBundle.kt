package shared

/**
 * A use case over a context use case and a repository, set after construction.
 */
class UseCaseBundle {
    @JvmField var contextUseCase: Any? = null
    @JvmField var repository: Any? = null
}
