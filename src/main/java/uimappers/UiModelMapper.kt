package uimappers

/**
 * A UI model mapper picked by kind.
 */
class UiModelMapper(private val kind: Int)
