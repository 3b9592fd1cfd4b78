package school

import kotlinx.coroutines.flow.Flow
import models.School

/**
 * The school that the user is on, emitted again each time the user changes school.
 */
fun interface CombinedFeedUseCase {
    operator fun invoke(): Flow<School>
}
