/*
 * Loads the max_chat_participants_reached string and, when invoked, passes it with null and
 * P.t1_2.Short to a on the scaffold state's b.
 */
package app.chat.messages

import P.a
import P.b
import android.content.Context
import com.branelor.spartanburgsc.R

class MaxParticipantsToastCoroutine(val scaffoldState: P.o1_2, val context: Context) : suspend () -> Unit {

    override suspend fun invoke() {
        val snackbarHostState = scaffoldState.b
        val string = context.getString(R.string.max_chat_participants_reached)
        snackbarHostState.a(string, null, P.t1_2.Short)
    }
}
