package app.classmenu.reset

import app.classes.selection.AuthUser
import app.classes.selection.GetAuthUser
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user as it changes; the same flow as invoking the use case.
 */
internal fun GetAuthUser.observe(): Flow<AuthUser?> = invoke()
