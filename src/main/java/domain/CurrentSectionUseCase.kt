package domain

import kotlinx.coroutines.flow.Flow
import sections.TimedItem

/**
 * The menu section that the user is on, emitted again each time the user changes section.
 */
fun interface CurrentSectionUseCase {
    operator fun invoke(): Flow<TimedItem>
}
