/*
 * Converts an untyped value according to kind by casting it to the type that kind expects. A null
 * or differently typed value makes the cast throw. Kinds 2, 4 and 5 only check the type and return
 * Unit.
 */
package app.ui

import android.widget.EditText
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import users.User

class ValueMapper(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> return value as String
            1 -> {
                val result = value as MatchResult
                // The regex needs a capture group. If group 1 is empty, the plain match is
                // returned. Otherwise the match becomes both the link target and the link text,
                // and any </p> is removed.
                return if (result.groupValues[1].length == 0)
                    result.value
                else
                    "<a href=\"${result.value}\">${result.value}</a>".replace("</p>", "")
            }
            2      -> return Unit.also { value as Boolean }
            3      -> return value as Int
            4      -> return Unit.also { value as Boolean }
            5      -> return Unit.also { value as Int }
            6 -> return (value as EditText).text.toString()
            7 -> return (value as EditText).text.toString()
            8         -> return (value as ParticipantDTO).let { arrayOf(it.firstName, it.lastName) }.filterNotNull().joinToString(" ")
            9      -> return (value as User).let { arrayOf(it.firstName, it.lastName) }.filterNotNull().joinToString(" ")
            // Unlike kinds 8 and 9, a null first or last name is printed here as the text "null".
            10       -> return (value as ParticipantDTO).let { "${it.firstName} ${it.lastName}" }

            else -> return (value as ParticipantDTO).let { "${it.firstName} ${it.lastName}" }
        }
    }
}
