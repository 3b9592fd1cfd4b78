package chat.threadinfo

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import app.rooms.models.RoomsUser
import kotlinx.coroutines.flow.first

/**
 * The signed-in rooms user as it stands now: the first value the use case observes, a failure
 * while the user is not known yet.
 */
suspend operator fun app.rooms.GetRoomsUserUseCase.invoke(): Outcome<RoomsUser> =
    observe().first()?.let { SuccessOutcome(it) } ?: FailureOutcome()
