package classes

import common.DataState
import kotlinx.coroutines.flow.Flow

/**
 * Holds the class the user has open; [currentClass] emits it again each time it changes.
 */
interface CurrentClassRepository {
    val currentClass: Flow<DataState<ClassSection>>
}

/**
 * Gives the screens that follow the open class access to its [repository].
 */
class CurrentClassUseCase(val repository: CurrentClassRepository)
